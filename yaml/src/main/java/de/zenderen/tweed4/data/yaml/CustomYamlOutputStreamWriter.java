/*
 * Adapts SnakeYAML's output writer so YAML text is encoded in a chosen charset onto a byte stream,
 * with its exception hook left empty.
 */
package de.zenderen.tweed4.data.yaml;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.snakeyaml.engine.v2.api.YamlOutputStreamWriter;

public class CustomYamlOutputStreamWriter extends YamlOutputStreamWriter {
	public CustomYamlOutputStreamWriter(OutputStream stream, Charset charSet) {
		// The parent writer does all the encoding and writing.
		super(stream, charSet);
	}

	// IO errors during writing are silently ignored
	@Override
	public void processIOException(IOException e) {}
}
