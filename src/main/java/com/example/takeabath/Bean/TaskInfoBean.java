/*
 * Holds seven ints: integral, a task group (task_integral, task, task_total) and a down group
 * (down_integral, down, down_total). The nested TaskTokenBean holds one token string. Neither
 * class declares a constructor, so the ints start at 0 and token starts null until their setters
 * run.
 */
package com.example.takeabath.Bean;

/**
 * taskInfo: "data" of the points task (RewardVideoActivity); TaskTokenBean is the "data" of
 * adVideoToken.
 */
public class TaskInfoBean {

    private int integral;
    private int task_integral;
    /**
     * task and task_total are independent ints, and nothing here checks one against the other. A
     * caller showing progress such as 2 of 5 must keep task at or below task_total itself. In int
     * arithmetic, dividing by a task_total of 0 throws ArithmeticException.
     */
    private int task;
    private int task_total;
    private int down_integral;
    private int down;
    private int down_total;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getTask_integral() {
        return task_integral;
    }

    public void setTask_integral(int task_integral) {
        this.task_integral = task_integral;
    }

    public int getTask() {
        return task;
    }

    public void setTask(int task) {
        this.task = task;
    }

    public int getTask_total() {
        return task_total;
    }

    public void setTask_total(int task_total) {
        this.task_total = task_total;
    }

    public int getDown_integral() {
        return down_integral;
    }

    public void setDown_integral(int down_integral) {
        this.down_integral = down_integral;
    }

    public int getDown() {
        return down;
    }

    public void setDown(int down) {
        this.down = down;
    }

    public int getDown_total() {
        return down_total;
    }

    public void setDown_total(int down_total) {
        this.down_total = down_total;
    }

    /**
     * As a static nested class it needs no TaskInfoBean instance and shares no state with it.
     */
    public static class TaskTokenBean {

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
