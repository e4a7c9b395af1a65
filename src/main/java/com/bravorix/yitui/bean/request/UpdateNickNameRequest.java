/*
 * Carries a new nickname in the field nikeName, which is read and written through getNikeName and
 * setNikeName.
 */
package com.bravorix.yitui.bean.request;

public class UpdateNickNameRequest {
    //昵称
    private String nikeName;

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }
}
