/*
 * Serves translated texts for commands and program nodes from a ResourceBundle, with one accessor
 * per key. Construction loads two bundles under the same base name. One is for the requested
 * locale, held in resource and read by every lookup. The other is for Locale.ROOT, held in
 * defaultResource and reached only through getDefaultLocale. Each accessor calls getString and
 * catches any exception, returning the key wrapped in exclamation marks, so a missing or broken
 * entry shows up as visible text instead of failing the caller. Parameterised accessors fetch a
 * template and fill brace-delimited placeholders with replaceAll before returning it.
 */
package com.ur.i18n.impl;

import com.ur.i18n.CommandNamesResource;
import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.util.IterableEnumerationWrapper;

import gui.program.MotionDefiningNode;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import javax.inject.Inject;

/**
 * Neither bundle field is written outside the constructors, so after construction every method
 * only reads them. The +10 in the fileName initialiser skips the ten characters of "resources/"
 * itself, leaving a base name that starts with i18n/ for getBundle to resolve on the classpath.
 */
public class CommandNamesResourceImpl implements CommandNamesResource{

  // Bundle base name is the part of the source path after "resources/"
  private final String fileName = "/home/build-user/workspace/app/src/main/resources/i18n/internal-view-commandnames_translation"
      .substring("/home/build-user/workspace/app/src/main/resources/i18n/internal-view-commandnames_translation"
      .lastIndexOf("resources/")+10);
  /**
   * Bundle for the caller's locale, read by every accessor and by get, contains and getKeys.
   * ResourceBundle lookup falls back to parent bundles, so a key absent from the locale's file is
   * still found when the root file has it.
   */
  private ResourceBundle resource;
  /**
   * Root-locale bundle, kept only so that getDefaultLocale can build a second instance over it. No
   * accessor in this class reads it directly.
   */
  private ResourceBundle defaultResource;

  /**
   * Injection entry point. The locale is taken from the provider once, here, and never read again,
   * so a later locale change is only reflected by a new instance.
   */
  @Inject
  public CommandNamesResourceImpl(LocaleProvider localeProvider)
  {
    // Delegating keeps bundle loading in one place. A null provider fails on this line, and a null
    // locale makes getBundle throw NullPointerException.
    this(localeProvider.getLocale());
  }

  /**
   * Loads both bundles eagerly. If getBundle finds no bundle at all for the base name, it throws
   * MissingResourceException, which is not caught here, so construction fails instead of producing
   * an object that only returns placeholders.
   */
  public CommandNamesResourceImpl(final Locale locale)
  {
    // Locale.ROOT asks for the base bundle without a language suffix. Neither load depends on the
    // other, so their order has no effect.
    defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());
    resource = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
  }

  /**
   * Wraps one already loaded bundle as both the active and the default bundle. Accessors on such
   * an instance return root texts, and calling getDefaultLocale on it again yields root texts.
   */
  private CommandNamesResourceImpl(final ResourceBundle bundle)
  {
    defaultResource = bundle;
    resource = bundle;
  }

	/**
	 * Fetches the template under SubP_VeryShortForSubProgram and replaces every {namePart} in it.
	 * The braces are escaped because replaceAll reads its first argument as a regex. namePart+""
	 * turns a null argument into the text null rather than throwing. Example: a template "Sub
	 * {namePart}" with namePart "A" gives "Sub A".
	 */
	@Override
  public String subpVeryshortforsubprogram(String namePart) {
    try {
      String m = resource.getString("SubP_VeryShortForSubProgram");
      m = m.replaceAll("\\{namePart\\}", namePart+"");
      return m;
    } catch (Exception e) {
      return "!SubP_VeryShortForSubProgram!";
    }
  }

  /**
   * The plain accessors share this shape: one getString on resource, and on any failure the key
   * wrapped in exclamation marks. A missing entry therefore comes back as !PatternSequence! rather
   * than as an exception.
   */
  @Override
  public String PatternSequence(){
    try{
      return resource.getString("PatternSequence");
    } catch (Exception e) {
      return "!PatternSequence!";
    }
  }

  @Override
  public String geomLine(){
    try{
      return resource.getString("Geom_Line");
    } catch (Exception e) {
      return "!Geom_Line!";
    }
  }

  @Override
  public String Thread(){
    try{
      return resource.getString("Thread");
    } catch (Exception e) {
      return "!Thread!";
    }
  }

  /**
   * Method names and bundle keys differ in spelling and case; here the key is E67_Ejector_Back.
   * Renaming the method leaves the key unchanged, and the key in getString and the one in the
   * fallback string must be changed together.
   */
  @Override
  public String e67EjectorBack(){
    try{
      return resource.getString("E67_Ejector_Back");
    } catch (Exception e) {
      return "!E67_Ejector_Back!";
    }
  }

  @Override
  public String Seek(){
    try{
      return resource.getString("Seek");
    } catch (Exception e) {
      return "!Seek!";
    }
  }

  @Override
  public String e67CorePullOut(){
    try{
      return resource.getString("E67_Core_Pull_Out");
    } catch (Exception e) {
      return "!E67_Core_Pull_Out!";
    }
  }

  @Override
  public String _4thCorner(){
    try{
      return resource.getString("_4th_Corner");
    } catch (Exception e) {
      return "!_4th_Corner!";
    }
  }

  /**
   * Returns the text stored under the key getString. It is a label lookup like the others and
   * converts nothing.
   */
  @Override
  public String getString(){
    try{
      return resource.getString("getString");
    } catch (Exception e) {
      return "!getString!";
    }
  }

  @Override
  public String FromPos(){
    try{
      return resource.getString("FromPos");
    } catch (Exception e) {
      return "!FromPos!";
    }
  }

  @Override
  public String xxxTimes(){
    try{
      return resource.getString("xxx_times");
    } catch (Exception e) {
      return "!xxx_times!";
    }
  }

  @Override
  public String _6thCorner(){
    try{
      return resource.getString("_6th_Corner");
    } catch (Exception e) {
      return "!_6th_Corner!";
    }
  }

  @Override
  public String geomCardan(){
    try{
      return resource.getString("Geom_Cardan");
    } catch (Exception e) {
      return "!Geom_Cardan!";
    }
  }

  @Override
  public String PalletSequence(){
    try{
      return resource.getString("PalletSequence");
    } catch (Exception e) {
      return "!PalletSequence!";
    }
  }

  @Override
  public String _8thCorner(){
    try{
      return resource.getString("_8th_Corner");
    } catch (Exception e) {
      return "!_8th_Corner!";
    }
  }

  @Override
  public String varVar(){
    try{
      return resource.getString("VAR_VAR");
    } catch (Exception e) {
      return "!VAR_VAR!";
    }
  }

  @Override
  public String Script(){
    try{
      return resource.getString("Script");
    } catch (Exception e) {
      return "!Script!";
    }
  }

  @Override
  public String Home(){
    try{
      return resource.getString("Home");
    } catch (Exception e) {
      return "!Home!";
    }
  }

  @Override
  public String geomPoint(){
    try{
      return resource.getString("Geom_Point");
    } catch (Exception e) {
      return "!Geom_Point!";
    }
  }

  @Override
  public String Waypoint(){
    try{
      return resource.getString("Waypoint");
    } catch (Exception e) {
      return "!Waypoint!";
    }
  }

  @Override
  public String StackPos(){
    try{
      return resource.getString("StackPos");
    } catch (Exception e) {
      return "!StackPos!";
    }
  }

  @Override
  public String initVariables(){
    try{
      return resource.getString("Init_Variables");
    } catch (Exception e) {
      return "!Init_Variables!";
    }
  }

  @Override
  public String SpecialSequence(){
    try{
      return resource.getString("SpecialSequence");
    } catch (Exception e) {
      return "!SpecialSequence!";
    }
  }

  @Override
  public String PatternPoint(){
    try{
      return resource.getString("PatternPoint");
    } catch (Exception e) {
      return "!PatternPoint!";
    }
  }

  @Override
  public String Else(){
    try{
      return resource.getString("Else");
    } catch (Exception e) {
      return "!Else!";
    }
  }

  @Override
  public String patternBox(){
    try{
      return resource.getString("Pattern_Box");
    } catch (Exception e) {
      return "!Pattern_Box!";
    }
  }

  @Override
  public String LO(){
    try{
      return resource.getString("LO");
    } catch (Exception e) {
      return "!LO!";
    }
  }

  @Override
  public String varPose(){
    try{
      return resource.getString("VAR_POSE");
    } catch (Exception e) {
      return "!VAR_POSE!";
    }
  }

  @Override
  public String scriptCode(){
    try{
      return resource.getString("Script_Code");
    } catch (Exception e) {
      return "!Script_Code!";
    }
  }

  /**
   * Keys are case-sensitive: PROCESS_MOVE and a differently cased entry are separate keys, and
   * only the exact spelling is found.
   */
  @Override
  public String processMove(){
    try{
      return resource.getString("PROCESS_MOVE");
    } catch (Exception e) {
      return "!PROCESS_MOVE!";
    }
  }

  @Override
  public String e67StartupCheck(){
    try{
      return resource.getString("E67_Startup_Check");
    } catch (Exception e) {
      return "!E67_Startup_Check!";
    }
  }

  @Override
  public String Destack(){
    try{
      return resource.getString("Destack");
    } catch (Exception e) {
      return "!Destack!";
    }
  }

	/**
	 * The replacement goes through Matcher.quoteReplacement, so any $ or backslash in the
	 * expression stays literal. For example, an expression a$1 stays a$1 instead of being read as
	 * a group reference. A null expression first becomes the text null through concatenation.
	 */
	@Override
  public String loopWhileExpressionIsTrue(String expression) {
    try {
      String m = resource.getString("loopWhileExpressionIsTrue");
      m = m.replaceAll("\\{expression\\}", Matcher.quoteReplacement(expression+""));
      return m;
    } catch (Exception e) {
      return "!loopWhileExpressionIsTrue!";
    }
  }

  @Override
  public String ReachedWaypoint(){
    try{
      return resource.getString("ReachedWaypoint");
    } catch (Exception e) {
      return "!ReachedWaypoint!";
    }
  }

  @Override
  public String _2ndCorner(){
    try{
      return resource.getString("_2nd_Corner");
    } catch (Exception e) {
      return "!_2nd_Corner!";
    }
  }

  @Override
  public String patternSquare(){
    try{
      return resource.getString("Pattern_Square");
    } catch (Exception e) {
      return "!Pattern_Square!";
    }
  }

	/**
	 * Reads two keys. The first is the motionType template; the second is the entry named by the
	 * enum constant's name(), whose text replaces the typed placeholder. If either key is missing,
	 * or motionType is null so that name() throws, the whole result is !motionType!, never a
	 * half-filled template.
	 */
	@Override
  public String motionType(Enum<MotionDefiningNode.MotionType> motionType) {
    try {
      String m = resource.getString("motionType");
      m = m.replaceAll("\\{motionType\\:Enum<gui.program.MotionDefiningNode.MotionType>\\}", resource.getString(motionType.name()));
      return m;
    } catch (Exception e) {
      return "!motionType!";
    }
  }

  @Override
  public String viaPointVariableName(){
    try{
      return resource.getString("Via_point_variable_name");
    } catch (Exception e) {
      return "!Via_point_variable_name!";
    }
  }

  @Override
  public String Exit(){
    try{
      return resource.getString("Exit");
    } catch (Exception e) {
      return "!Exit!";
    }
  }

  @Override
  public String e67FreeToMould(){
    try{
      return resource.getString("E67_Free_to_Mould");
    } catch (Exception e) {
      return "!E67_Free_to_Mould!";
    }
  }

  @Override
  public String Set(){
    try{
      return resource.getString("Set");
    } catch (Exception e) {
      return "!Set!";
    }
  }

  @Override
  public String Program(){
    try{
      return resource.getString("Program");
    } catch (Exception e) {
      return "!Program!";
    }
  }

  /**
   * The key is SubProgam, spelled exactly as the method name. getString matches keys exactly, so a
   * bundle entry spelled otherwise is not found and !SubProgam! is returned.
   */
  @Override
  public String SubProgam(){
    try{
      return resource.getString("SubProgam");
    } catch (Exception e) {
      return "!SubProgam!";
    }
  }

  @Override
  public String geomPlane(){
    try{
      return resource.getString("Geom_Plane");
    } catch (Exception e) {
      return "!Geom_Plane!";
    }
  }

  @Override
  public String CallSubroutine(){
    try{
      return resource.getString("CallSubroutine");
    } catch (Exception e) {
      return "!CallSubroutine!";
    }
  }

  @Override
  public String geomField(){
    try{
      return resource.getString("Geom_Field");
    } catch (Exception e) {
      return "!Geom_Field!";
    }
  }

  @Override
  public String Event(){
    try{
      return resource.getString("Event");
    } catch (Exception e) {
      return "!Event!";
    }
  }

  @Override
  public String e67CorePullIn(){
    try{
      return resource.getString("E67_Core_Pull_In");
    } catch (Exception e) {
      return "!E67_Core_Pull_In!";
    }
  }

  @Override
  public String safeHomeSafetyConfiguredShortDesc(){
    try{
      return resource.getString("safeHomeSafetyConfiguredShortDesc");
    } catch (Exception e) {
      return "!safeHomeSafetyConfiguredShortDesc!";
    }
  }

	/**
	 * Same substitution as loopWhileExpressionIsTrue, applied to the eventExpression template.
	 * quoteReplacement keeps $ and backslashes in the expression literal, and a null expression
	 * becomes the text null.
	 */
	@Override
  public String eventExpression(String expression) {
    try {
      String m = resource.getString("eventExpression");
      m = m.replaceAll("\\{expression\\}", Matcher.quoteReplacement(expression+""));
      return m;
    } catch (Exception e) {
      return "!eventExpression!";
    }
  }

  @Override
  public String Timer(){
    try{
      return resource.getString("Timer");
    } catch (Exception e) {
      return "!Timer!";
    }
  }

  @Override
  public String Case(){
    try{
      return resource.getString("Case");
    } catch (Exception e) {
      return "!Case!";
    }
  }

  @Override
  public String Distance(){
    try{
      return resource.getString("Distance");
    } catch (Exception e) {
      return "!Distance!";
    }
  }

  @Override
  public String Force(){
    try{
      return resource.getString("Force");
    } catch (Exception e) {
      return "!Force!";
    }
  }

  @Override
  public String patternLine(){
    try{
      return resource.getString("Pattern_Line");
    } catch (Exception e) {
      return "!Pattern_Line!";
    }
  }

  @Override
  public String Wait(){
    try{
      return resource.getString("Wait");
    } catch (Exception e) {
      return "!Wait!";
    }
  }

  @Override
  public String EndPos(){
    try{
      return resource.getString("EndPos");
    } catch (Exception e) {
      return "!EndPos!";
    }
  }

  @Override
  public String _5thCorner(){
    try{
      return resource.getString("_5th_Corner");
    } catch (Exception e) {
      return "!_5th_Corner!";
    }
  }

  @Override
  public String Pallet(){
    try{
      return resource.getString("Pallet");
    } catch (Exception e) {
      return "!Pallet!";
    }
  }

  @Override
  public String _1stCorner(){
    try{
      return resource.getString("_1st_Corner");
    } catch (Exception e) {
      return "!_1st_Corner!";
    }
  }

  @Override
  public String StartPos(){
    try{
      return resource.getString("StartPos");
    } catch (Exception e) {
      return "!StartPos!";
    }
  }

  @Override
  public String Until(){
    try{
      return resource.getString("Until");
    } catch (Exception e) {
      return "!Until!";
    }
  }

  @Override
  public String Call(){
    try{
      return resource.getString("Call");
    } catch (Exception e) {
      return "!Call!";
    }
  }

  @Override
  public String If(){
    try{
      return resource.getString("If");
    } catch (Exception e) {
      return "!If!";
    }
  }

  @Override
  public String getInteger(){
    try{
      return resource.getString("getInteger");
    } catch (Exception e) {
      return "!getInteger!";
    }
  }

  @Override
  public String _7thCorner(){
    try{
      return resource.getString("_7th_Corner");
    } catch (Exception e) {
      return "!_7th_Corner!";
    }
  }

  /**
   * The key is If_____else with its underscores exactly as written. A bundle entry with a
   * different number of underscores is a different key, and the fallback !If_____else! is
   * returned.
   */
  @Override
  public String ifElse(){
    try{
      return resource.getString("If_____else");
    } catch (Exception e) {
      return "!If_____else!";
    }
  }

  @Override
  public String AfterEnd(){
    try{
      return resource.getString("AfterEnd");
    } catch (Exception e) {
      return "!AfterEnd!";
    }
  }

  @Override
  public String varCnt(){
    try{
      return resource.getString("VAR_CNT");
    } catch (Exception e) {
      return "!VAR_CNT!";
    }
  }

  @Override
  public String varInterpolate(){
    try{
      return resource.getString("VAR_INTERPOLATE");
    } catch (Exception e) {
      return "!VAR_INTERPOLATE!";
    }
  }

  @Override
  public String e67EjectorForward(){
    try{
      return resource.getString("E67_Ejector_Forward");
    } catch (Exception e) {
      return "!E67_Ejector_Forward!";
    }
  }

  @Override
  public String patternList(){
    try{
      return resource.getString("Pattern_List");
    } catch (Exception e) {
      return "!Pattern_List!";
    }
  }

  @Override
  public String _3rdCorner(){
    try{
      return resource.getString("_3rd_Corner");
    } catch (Exception e) {
      return "!_3rd_Corner!";
    }
  }

  @Override
  public String Action(){
    try{
      return resource.getString("Action");
    } catch (Exception e) {
      return "!Action!";
    }
  }

  @Override
  public String Halt(){
    try{
      return resource.getString("Halt");
    } catch (Exception e) {
      return "!Halt!";
    }
  }

  @Override
  public String BeforeStart(){
    try{
      return resource.getString("BeforeStart");
    } catch (Exception e) {
      return "!BeforeStart!";
    }
  }

  @Override
  public String iOAction(){
    try{
      return resource.getString("I_O_Action");
    } catch (Exception e) {
      return "!I_O_Action!";
    }
  }

  @Override
  public String Stack(){
    try{
      return resource.getString("Stack");
    } catch (Exception e) {
      return "!Stack!";
    }
  }

  @Override
  public String jointMove(){
    try{
      return resource.getString("JOINT_MOVE");
    } catch (Exception e) {
      return "!JOINT_MOVE!";
    }
  }

  @Override
  public String Popup(){
    try{
      return resource.getString("Popup");
    } catch (Exception e) {
      return "!Popup!";
    }
  }

  @Override
  public String Suppress(){
    try{
      return resource.getString("Suppress");
    } catch (Exception e) {
      return "!Suppress!";
    }
  }

  @Override
  public String loopMissingExpression(){
    try{
      return resource.getString("loopMissingExpression");
    } catch (Exception e) {
      return "!loopMissingExpression!";
    }
  }

  @Override
  public String Assignment(){
    try{
      return resource.getString("Assignment");
    } catch (Exception e) {
      return "!Assignment!";
    }
  }

	/**
	 * The placeholder carries a type tag, {count:int}, so the template must contain it in exactly
	 * that form for any replacement to happen. count+"" yields only digits and an optional minus
	 * sign, which is why no quoting is needed. For example, count 3 gives "3" and count -2 gives
	 * "-2".
	 */
	@Override
  public String loopExactlyXTimes(int count) {
    try {
      String m = resource.getString("loopExactlyXTimes");
      m = m.replaceAll("\\{count\\:int\\}", count+"");
      return m;
    } catch (Exception e) {
      return "!loopExactlyXTimes!";
    }
  }

  @Override
  public String Pattern(){
    try{
      return resource.getString("Pattern");
    } catch (Exception e) {
      return "!Pattern!";
    }
  }

  @Override
  public String Folder(){
    try{
      return resource.getString("Folder");
    } catch (Exception e) {
      return "!Folder!";
    }
  }

  @Override
  public String Direction(){
    try{
      return resource.getString("Direction");
    } catch (Exception e) {
      return "!Direction!";
    }
  }

  @Override
  public String Node(){
    try{
      return resource.getString("Node");
    } catch (Exception e) {
      return "!Node!";
    }
  }

  @Override
  public String Position(){
    try{
      return resource.getString("Position");
    } catch (Exception e) {
      return "!Position!";
    }
  }

  @Override
  public String Expression(){
    try{
      return resource.getString("Expression");
    } catch (Exception e) {
      return "!Expression!";
    }
  }

  @Override
  public String timerVariableName(){
    try{
      return resource.getString("Timer_variable_name");
    } catch (Exception e) {
      return "!Timer_variable_name!";
    }
  }

  @Override
  public String CircleMove(){
    try{
      return resource.getString("CircleMove");
    } catch (Exception e) {
      return "!CircleMove!";
    }
  }

  @Override
  public String linearMove(){
    try{
      return resource.getString("LINEAR_MOVE");
    } catch (Exception e) {
      return "!LINEAR_MOVE!";
    }
  }

  @Override
  public String PlaceSequence(){
    try{
      return resource.getString("PlaceSequence");
    } catch (Exception e) {
      return "!PlaceSequence!";
    }
  }

  @Override
  public String Move(){
    try{
      return resource.getString("Move");
    } catch (Exception e) {
      return "!Move!";
    }
  }

  @Override
  public String Empty(){
    try{
      return resource.getString("Empty");
    } catch (Exception e) {
      return "!Empty!";
    }
  }

  @Override
  public String MoveP(){
    try{
      return resource.getString("MoveP");
    } catch (Exception e) {
      return "!MoveP!";
    }
  }

  @Override
  public String MoveL(){
    try{
      return resource.getString("MoveL");
    } catch (Exception e) {
      return "!MoveL!";
    }
  }

  @Override
  public String variablesSetup(){
    try{
      return resource.getString("Variables_setup");
    } catch (Exception e) {
      return "!Variables_setup!";
    }
  }

  @Override
  public String waypointVariableName(){
    try{
      return resource.getString("Waypoint_variable_name");
    } catch (Exception e) {
      return "!Waypoint_variable_name!";
    }
  }

  @Override
  public String Loop(){
    try{
      return resource.getString("Loop");
    } catch (Exception e) {
      return "!Loop!";
    }
  }

  @Override
  public String getBoolean(){
    try{
      return resource.getString("getBoolean");
    } catch (Exception e) {
      return "!getBoolean!";
    }
  }

  @Override
  public String MoveJ(){
    try{
      return resource.getString("MoveJ");
    } catch (Exception e) {
      return "!MoveJ!";
    }
  }

  @Override
  public String endPointVariableName(){
    try{
      return resource.getString("End_point_variable_name");
    } catch (Exception e) {
      return "!End_point_variable_name!";
    }
  }

  @Override
  public String HI(){
    try{
      return resource.getString("HI");
    } catch (Exception e) {
      return "!HI!";
    }
  }

  @Override
  public String ElseIf(){
    try{
      return resource.getString("ElseIf");
    } catch (Exception e) {
      return "!ElseIf!";
    }
  }

  @Override
  public String robotProgram(){
    try{
      return resource.getString("Robot_Program");
    } catch (Exception e) {
      return "!Robot_Program!";
    }
  }

  @Override
  public String ToPos(){
    try{
      return resource.getString("ToPos");
    } catch (Exception e) {
      return "!ToPos!";
    }
  }

  @Override
  public String var(){
    try{
      return resource.getString("var");
    } catch (Exception e) {
      return "!var!";
    }
  }

  @Override
  public String DefaultCase(){
    try{
      return resource.getString("DefaultCase");
    } catch (Exception e) {
      return "!DefaultCase!";
    }
  }

  @Override
  public String PickSequence(){
    try{
      return resource.getString("PickSequence");
    } catch (Exception e) {
      return "!PickSequence!";
    }
  }

  /**
   * SubProg and SubProgam are separate keys with separate entries, and neither falls back to the
   * other when missing.
   */
  @Override
  public String SubProg(){
    try{
      return resource.getString("SubProg");
    } catch (Exception e) {
      return "!SubProg!";
    }
  }

  @Override
  public String While(){
    try{
      return resource.getString("While");
    } catch (Exception e) {
      return "!While!";
    }
  }

  @Override
  public String Switch(){
    try{
      return resource.getString("Switch");
    } catch (Exception e) {
      return "!Switch!";
    }
  }

  @Override
  public String getFloat(){
    try{
      return resource.getString("getFloat");
    } catch (Exception e) {
      return "!getFloat!";
    }
  }

  @Override
  public String e67WaitForItem(){
    try{
      return resource.getString("E67_Wait_for_Item");
    } catch (Exception e) {
      return "!E67_Wait_for_Item!";
    }
  }

  /**
   * Last of the plain accessors. The generic get, contains and getKeys below work on any key,
   * including keys that have no dedicated method.
   */
  @Override
  public String Comment(){
    try{
      return resource.getString("Comment");
    } catch (Exception e) {
      return "!Comment!";
    }
  }

  /**
   * @deprecated A call to get() should be replaced with a call to a direct accessor function
   */
  @Override
  @Deprecated
  public String get(String variableName)
  {
      // Looks up an arbitrary key in resource with the same fallback shape as the accessors. A
      // missing key yields !key!. A null key makes getString throw; that exception is caught here,
      // and concatenation turns the result into !null!.
      try
      {
          return resource.getString(variableName);
      }
      catch (Exception e)
      {
          return "!"+variableName+"!";
      }
  }

  @Override
  public boolean contains(String variableName)
  {
      // containsKey also searches parent bundles, so this returns true for keys present only in
      // the root file. Unlike get, a null name is not caught: the NullPointerException from
      // containsKey reaches the caller.
      return resource.containsKey(variableName);
  }

  @Override
  public Iterable<String> getKeys()
  {
      // ResourceBundle.getKeys enumerates this bundle's keys together with those of its parents.
      // The wrapper exposes that Enumeration as an Iterable so callers can use for-each.
      return new IterableEnumerationWrapper<String>(resource.getKeys());
  }

	/**
	 * Returns a new instance over the root bundle loaded at construction, reusing that bundle
	 * instead of loading it again. Lookups on the result ignore the caller's locale and return
	 * root-locale texts, still with the !key! fallback for missing entries.
	 */
	public CommandNamesResource getDefaultLocale()
	{
		return new CommandNamesResourceImpl(defaultResource);
	}
}
