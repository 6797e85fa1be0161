/*
 * Holds what an empty state shows: a text, a flag for whether to show a prompt, and the prompt
 * string. Constructors fill the fields in the order text, flag, prompt, and any field left out
 * stays null or false.
 */
package com.vellara.android.bean;

public class EmptyInfo {
    private String text;
    private boolean isShowPrompt;
    private String prompt;

    public EmptyInfo() {
    }

    public EmptyInfo(String text) {
        this.text = text;
    }
    public EmptyInfo(boolean isShowPrompt) {
        this.isShowPrompt = isShowPrompt;
    }
    public EmptyInfo(String text, boolean isShowPrompt) {
        this.text = text;
        this.isShowPrompt = isShowPrompt;
    }
    /**
     * The title argument is stored in text, the same field getText and setText use.
     */
    public EmptyInfo(String title, boolean isShowPrompt, String prompt) {
        this.text = title;
        this.isShowPrompt = isShowPrompt;
        this.prompt = prompt;
    }
    public String getText() {
        return text;
    }
    public void setText(String title) {
        this.text = title;
    }
    public boolean isShowPrompt() {
        return isShowPrompt;
    }
    public void setShowPrompt(boolean isShowPrompt) {
        this.isShowPrompt = isShowPrompt;
    }
    public String getPrompt() {
        return prompt;
    }
    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
