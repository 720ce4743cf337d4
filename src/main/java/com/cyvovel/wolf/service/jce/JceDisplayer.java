/*
 * Formats decoded values as text into a shared builder, with each call appending one line at this
 * displayer's indentation level.
 */
package com.cyvovel.wolf.service.jce;

/**
 * Writes one "name: value" line per field into the builder handed to JceStruct.display, indented
 * by one tab per level; a nested struct is shown between braces one level deeper.
 */
public class JceDisplayer {
	private final StringBuilder sb;
	private final int level;

	public JceDisplayer(StringBuilder sb, int level) {
		this.sb = sb;
		this.level = level;
	}

	/**
	 * Writes level tabs, then the field name and a colon unless the name is null; for example,
	 * level 1, name age and value 7 give a tab followed by "age: 7".
	 */
	private void prefix(String fieldName) {
		for (int i = 0; i < level; i++) {
			sb.append('\t');
		}
		if (fieldName != null) {
			sb.append(fieldName).append(": ");
		}
	}

	public void display(long value, String fieldName) {
		prefix(fieldName);
		sb.append(value).append('\n');
	}

	public void display(String value, String fieldName) {
		prefix(fieldName);
		sb.append(value == null ? "null" : value).append('\n');
	}

	public void display(JceStruct value, String fieldName) {
		prefix(fieldName);
		if (value == null) {
			sb.append("null").append('\n');
			return;
		}
		sb.append('{').append('\n');
		// The struct prints its own fields one level deeper, and prefix(null) then indents the
		// closing brace to the level of the opening line.
		value.display(sb, level + 1);
		prefix(null);
		sb.append('}').append('\n');
	}
}
