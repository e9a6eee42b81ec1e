/*
 * Data holder for one step of a process, with a name, reply text, time and department, all as
 * strings.
 */
package com.ralvelor.smartcity.entity;

public class StepBean {
    private String stepName;
    private String stepReply;
    private String stepTime;
    /**
     * Not set by the constructor, so it stays null until setDepartment is called.
     */
    private String department;

    /**
     * All three arguments are strings, so swapping them still compiles; keep the order name,
     * reply, time.
     */
    public StepBean(String stepName, String stepReply, String stepTime) {
        this.stepName = stepName;
        this.stepReply = stepReply;
        this.stepTime = stepTime;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getStepReply() {
        return stepReply;
    }

    public void setStepReply(String stepReply) {
        this.stepReply = stepReply;
    }

    public String getStepTime() {
        return stepTime;
    }

    public void setStepTime(String stepTime) {
        this.stepTime = stepTime;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
}
