/*
 * Holds one emoji's id, name, type, picture, animation data, result strings and display time, plus
 * a mic flag, through plain getters and setters with no checks.
 */
package com.telvavan.renvalor.lantaren.bean;

public class EmojInfo {

    public String anim;
    public String animImagesFolder;
    public int emojId;
    public String emojName;
    public String emojPic;
    public int emojType;
    public int resultShowTime;
    public String[] results;
    public boolean specialForMic;

    public int getEmojId() {
        return emojId;
    }

    public String getAnim() {
        return anim;
    }

    public String[] getResults() {
        return results;
    }

    public void setResultShowTime(int resultShowTime) {
        this.resultShowTime = resultShowTime;
    }

    public int getEmojType() {
        return emojType;
    }

    public String getEmojPic() {
        return emojPic;
    }

    public void setAnim(String anim) {
        this.anim = anim;
    }

    public void setAnimImagesFolder(String animImagesFolder) {
        this.animImagesFolder = animImagesFolder;
    }

    public void setEmojId(int emojId) {
        this.emojId = emojId;
    }

    public int getResultShowTime() {
        return resultShowTime;
    }

    public boolean isSpecialForMic() {
        return specialForMic;
    }

    public void setEmojType(int emojType) {
        this.emojType = emojType;
    }

    public void setEmojName(String emojName) {
        this.emojName = emojName;
    }

    public void setEmojPic(String emojPic) {
        this.emojPic = emojPic;
    }

    public String getEmojName() {
        return emojName;
    }

    public void setResults(String[] results) {
        // Keeps the caller's array itself, not a copy, so later changes to that array show through
        // getResults.
        this.results = results;
    }

    public void setSpecialForMic(boolean specialForMic) {
        this.specialForMic = specialForMic;
    }
}
