/*
 * One command of the dashboard server: the server hands each line that a client sends to the first
 * action that can handle it and sends back what execute returns.
 */
package com.ur.dashboardserver;

public interface DashBoardAction {

    boolean canHandleMessage(String input);

    String execute(String inputLine);
}
