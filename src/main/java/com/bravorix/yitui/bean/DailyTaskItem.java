/*
 * Holds one daily task entry: its title and whether it is finished, both read and written through
 * plain getters and setters.
 */
package com.bravorix.yitui.bean;

public class DailyTaskItem {
    //标题
    private String title;
    //是否完成
    private boolean finish;

    public String getTitle() {
        return title;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
