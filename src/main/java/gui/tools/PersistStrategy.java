/*
 * Converts a T to and from character streams; both directions may throw IOException.
 */
package gui.tools;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public interface PersistStrategy<T> {

	void marshal(T t, Writer writer) throws IOException;

	T unmarshal(Reader reader) throws IOException;
}
