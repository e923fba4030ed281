/*
 * Writer that collects characters into lines and sends each non-empty line to Logger.verbose with
 * the tag GLSurfaceView; EglHelper hands it to GLDebugHelper when debug flag 2 is set.
 */
package com.wellelia.GrowFree.RenderEngine;

import com.wellelia.GrowFree.util.Logger;

import java.io.Writer;

final class LogWriter extends Writer {

    private StringBuilder builder = new StringBuilder();

    public final void close() {
        this.flushLine();
    }

    public final void flush() {
        this.flushLine();
        
    }

    /**
     * A newline ends the current line without being stored; flush and close also emit a partial
     * line.
     */
    public final void write(char[] inputCharacters, int offsetInput, int count)
    {
    	char c;
        for (int i = 0; i < count; i++)
        {
            c = inputCharacters[offsetInput + i];
            if (c == '\n')
            {
                flushLine();
            }
            else
            {
                builder.append(c);
            }
        }
    }

    private void flushLine()
    {
        if (builder.length() > 0)
        {
        	Logger.verbose("GLSurfaceView", builder.toString());
        	builder.delete(0, builder.length());
        }
    }
}
