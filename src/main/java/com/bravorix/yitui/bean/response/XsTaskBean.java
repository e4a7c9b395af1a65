/*
 * Holds display values for one task entry: text fields, a head count, a Double amount and two int
 * totals, each with a plain getter and setter. It has no nested types, does not implement
 * Serializable, and computes nothing from its fields.
 */
package com.bravorix.yitui.bean.response;

public class XsTaskBean {
    private String header;
    private String name;
    private  String taskName;
    private  String taskName1;
    private int numberOfPeople;
    /**
     * money is a boxed Double and stays null until set, unlike the int fields, which start at 0.
     */
    private Double money;
    private String banben;
    /**
     * all and surplus are independent ints; nothing here keeps surplus at or below all, so a
     * reader must not assume that order.
     */
    private int all;
    private  int surplus;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumberOfPeople() {
        return numberOfPeople;
    }

    public void setNumberOfPeople(int numberOfPeople) {
        this.numberOfPeople = numberOfPeople;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getBanben() {
        return banben;
    }

    public void setBanben(String banben) {
        this.banben = banben;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskName1() {
        return taskName1;
    }

    public void setTaskName1(String taskName1) {
        this.taskName1 = taskName1;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }
}
