/*
 * Checks that CustomYamlOutputStreamWriter writes a snakeyaml-engine dump in the charset it is
 * given, and that writing to a stream that always throws ends without an exception.
 */
package de.zenderen.tweed4.data.yaml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.snakeyaml.engine.v2.api.Dump;
import org.snakeyaml.engine.v2.api.DumpSettings;

class CustomYamlOutputStreamWriterTest {
	private static void dump(OutputStream stream) {
		CustomYamlOutputStreamWriter writer = new CustomYamlOutputStreamWriter(stream, StandardCharsets.UTF_16BE);
		// The map holds a non-ASCII character, so the text round-trips only if the writer really
		// encoded it as UTF-16BE.
		new Dump(DumpSettings.builder().build()).dump(Map.of("farbe", "grün"), writer);
		writer.flush();
	}

	@Test
	void dumpsInTheCharsetAndSwallowsIOErrors() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		dump(bytes);
		assertEquals("{farbe: grün}\n", bytes.toString(StandardCharsets.UTF_16BE));

		// No assertion follows, so this part fails only if an exception escapes dump or flush.
		dump(new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				throw new IOException("disk full");
			}
		});
	}
}
