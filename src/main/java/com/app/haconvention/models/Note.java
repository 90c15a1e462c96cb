package com.app.haconvention.models;

import java.util.List;

/**
 * A user's note, kept on the device only (Gson into the "Cache" NoteData file). A note tied to a
 * programme session carries its session id and is opened read-only.
 */
public class Note {
    private int id;
    private String title;
    private String lastEdit;
    private String content;
    private String sessionId;
    private boolean editable;

    /**
     * A new note has no session and is editable.
     */
    public Note(int id, String title, String lastEdit, String content) {
        this.id = id;
        this.title = title;
        this.lastEdit = lastEdit;
        this.content = content;
        this.editable = true;
    }

    /**
     * One past the highest id in notes (0 when empty), so a new note never takes a stored note's
     * id, also after deletions.
     */
    public static int nextId(List<Note> notes) {
        int id = 0;
        for (Note n : notes) {
            id = Math.max(id, n.getId() + 1);
        }
        return id;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLastEdit() {
        return lastEdit;
    }

    public void setLastEdit(String lastEdit) {
        this.lastEdit = lastEdit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
