/*
 * Holds one dictionary entry, made of its Hindi and Gondi text and the asset path of its audio
 * clip, filled from a database row in MainActivity and read by the list adapter for display and
 * playback.
 */
package com.brimera.gondihindidict;

public class words {
    private String code, hindi, gondi, soundPath,page;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHindi() {
        return hindi;
    }

    public void setHindi(String hindi) {
        this.hindi = hindi;
    }

    public String getGondi() {
        return gondi;
    }

    public void setGondi(String gondi) {
        this.gondi = gondi;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
