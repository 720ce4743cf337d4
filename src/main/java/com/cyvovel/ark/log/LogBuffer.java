/*
 * Keeps one text buffer per file path and appends each buffer's content to its file when flushAll
 * runs.
 */
package com.cyvovel.ark.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

//static class for log buffers
class LogBuffer {
  private static Map<String, Buffer> buffers = new HashMap<String, Buffer>();

  protected static int flushThreshold = 0xF;

  private static void flushFile(String filePath) throws IOException {
    Buffer buffer = buffers.get(filePath);
    if (buffer == null) {
      throw new NullPointerException("Buffer may not be null !");
    }

    // A buffer with no pending entries or no text is skipped, so a second flush with nothing new
    // appends nothing.
    if (buffer.pendingCount == 0 || buffer.content.length() == 0) {
      return;
    }

    // Writing and clearing run under the buffer's monitor as one step for any code that locks the
    // same buffer.
    synchronized (buffer) {
      // The writer opens in append mode, so text from earlier flushes stays in the file.
      FileWriter writer = new FileWriter(new File(filePath), true);
      writer.write(buffer.content.toString());
      writer.flush();
      writer.close();

      buffer.pendingCount = 0;
      buffer.content.delete(0, buffer.content.length());
    }
  }

  public static void flushAll() throws IOException {
    for (String filePath : buffers.keySet()) {
      flushFile(filePath);
    }
  }

  private static class Buffer {
    public int pendingCount = 0;
    public final StringBuilder content = new StringBuilder();

    Buffer() {
      pendingCount = 0;
    }
  }
}
