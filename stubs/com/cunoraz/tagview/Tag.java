/*
 * Stand-in for com.cunoraz.tagview.Tag of the TagView library (Cutta), which no registry serves:
 * one tag's text and look, as public fields.
 */
package com.cunoraz.tagview;

public class Tag {
    public String text;
    /** Background color of the tag. */
    public int layoutColor = 0xFFAED6E8;
    /** Border width in dp (0 = no border); the border takes the text color. */
    public float layoutBorderSize = 0f;
    public int tagTextColor = 0xFFFFFFFF;
    /** Text size in sp. */
    public float tagTextSize = 14f;
    /** Whether the tag shows a delete mark, whose click calls the OnTagDeleteListener. */
    public boolean isDeletable = false;

    public Tag(String text) {
        this.text = text;
    }
}
