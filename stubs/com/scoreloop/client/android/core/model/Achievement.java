// Stand-in for a Scoreloop achievement, known by its award identifier.
package com.scoreloop.client.android.core.model;

public class Achievement {
    private final String identifier;
    private boolean achieved;
    private boolean needsSubmit;

    public Achievement(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isAchieved() {
        return achieved;
    }

    public void setAchieved() {
        achieved = true;
        needsSubmit = true;
    }

    public boolean needsSubmit() {
        return needsSubmit;
    }

    public void setSubmitted() {
        needsSubmit = false;
    }
}
