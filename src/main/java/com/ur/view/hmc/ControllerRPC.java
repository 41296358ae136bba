package com.ur.view.hmc;

/**
 * PendantView to Controller interface; simplifies commanding
 */
public interface ControllerRPC extends KinematicsControllerRPC, JointControllerRPC
{
  double getPayloadMass();

  /**
   * @param expression
   */
  String parseExpressionCheck(String expression);

  String parseAssignmentExpressionCheck(String expression);

  /**
   * @param expression
   * @throws RuntimeException
   */
  String analyseExpression(String expression) throws RuntimeException;

  boolean isRobotMountingCorrect();

  void setRealRobotBlocking();
}
