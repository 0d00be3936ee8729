package com.quasarix.wenantiqu.util.entity;

import com.google.gson.Gson;

/**
 * One timed line of a transcribed audio: start and end in milliseconds and the line's text. A list
 * of rows is stored with List.toString(), so toString() gives the row as a JSON object whose keys
 * are the field names, and the stored list is a JSON array that Gson reads back.
 */
public class LrcRow {
    /**
     * Renaming startTime, endTime, content or select changes the JSON keys, and lists stored
     * earlier would no longer read back into these fields.
     */
    private long startTime;
    private long endTime;
    private String content;
    /**
     * Whether this is the line being played or edited.
     */
    private boolean select;

    public LrcRow(long startTime, long endTime, String content) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        // A new Gson on every call. select is written too, so stored rows carry the flag.
        return new Gson().toJson(this);
    }
}
