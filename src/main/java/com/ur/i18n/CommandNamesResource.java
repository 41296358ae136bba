/*
 * Declares the localized text for program command names. Most methods take no argument; a few also
 * take a name, an expression, a count or a motion type. Each accessor is tied by its @Key
 * annotation to an entry key, and get, contains and getKeys reach the same entries by raw key
 * string.
 */
package com.ur.i18n;

import com.ur.lang.resources.Key;
import com.ur.swing.i18n.LocalizationResource;

import gui.program.MotionDefiningNode;

import org.osgi.annotation.versioning.ProviderType;

/**
 * Under OSGi semantic versioning a provider type is implemented by the bundle that supplies the
 * strings, not by the code that reads them.
 */
@ProviderType
public interface CommandNamesResource extends LocalizationResource {
	/**
	 * Key text and method name differ in case and underscores, so a raw lookup through get must
	 * use the annotation string, e.g. SubP_VeryShortForSubProgram rather than
	 * subpVeryshortforsubprogram.
	 */
	@Key("SubP_VeryShortForSubProgram")
	String subpVeryshortforsubprogram(String subProgramName);
	@Key("PatternSequence")
	String PatternSequence();
	@Key("Geom_Line")
	String geomLine();
	@Key("Thread")
	String Thread();
	@Key("E67_Ejector_Back")
	String e67EjectorBack();
	@Key("Seek")
	String Seek();
	@Key("E67_Core_Pull_Out")
	String e67CorePullOut();
	/**
	 * Corner methods begin with an underscore because a Java identifier cannot start with a digit.
	 * _1st_Corner through _8th_Corner are declared out of order, but all eight are present.
	 */
	@Key("_4th_Corner")
	String _4thCorner();
	/**
	 * getString, getInteger, getBoolean and getFloat are ordinary keys: like every accessor here
	 * they return display text, not a value of the named type.
	 */
	@Key("getString")
	String getString();
	@Key("FromPos")
	String FromPos();
	/**
	 * xxxTimes takes no argument; the form that takes a count is loopExactlyXTimes below.
	 */
	@Key("xxx_times")
	String xxxTimes();
	@Key("_6th_Corner")
	String _6thCorner();
	@Key("Geom_Cardan")
	String geomCardan();
	@Key("PalletSequence")
	String PalletSequence();
	@Key("_8th_Corner")
	String _8thCorner();
	@Key("VAR_VAR")
	String varVar();
	@Key("Script")
	String Script();
	@Key("Home")
	String Home();
	@Key("Geom_Point")
	String geomPoint();
	@Key("Waypoint")
	String Waypoint();
	@Key("StackPos")
	String StackPos();
	@Key("Init_Variables")
	String initVariables();
	@Key("SpecialSequence")
	String SpecialSequence();
	@Key("PatternPoint")
	String PatternPoint();
	@Key("Else")
	String Else();
	@Key("Pattern_Box")
	String patternBox();
	@Key("LO")
	String LO();
	@Key("VAR_POSE")
	String varPose();
	@Key("Script_Code")
	String scriptCode();
	@Key("PROCESS_MOVE")
	String processMove();
	@Key("E67_Startup_Check")
	String e67StartupCheck();
	@Key("Destack")
	String Destack();
	@Key("loopWhileExpressionIsTrue")
	String loopWhileExpressionIsTrue(String exp);
	@Key("ReachedWaypoint")
	String ReachedWaypoint();
	@Key("_2nd_Corner")
	String _2ndCorner();
	@Key("Pattern_Square")
	String patternSquare();
	/**
	 * Typed as Enum<MotionDefiningNode.MotionType>, which admits exactly the constants of that one
	 * enum.
	 */
	@Key("motionType")
	String motionType(Enum<MotionDefiningNode.MotionType> type);
	@Key("Via_point_variable_name")
	String viaPointVariableName();
	@Key("Exit")
	String Exit();
	@Key("E67_Free_to_Mould")
	String e67FreeToMould();
	@Key("Set")
	String Set();
	@Key("Program")
	String Program();
	@Key("SubProgam")
	String SubProgam();
	@Key("Geom_Plane")
	String geomPlane();
	@Key("CallSubroutine")
	String CallSubroutine();
	@Key("Geom_Field")
	String geomField();
	@Key("Event")
	String Event();
	@Key("E67_Core_Pull_In")
	String e67CorePullIn();
	@Key("safeHomeSafetyConfiguredShortDesc")
	String safeHomeSafetyConfiguredShortDesc();
	@Key("eventExpression")
	String eventExpression(String expression);
	@Key("Timer")
	String Timer();
	@Key("Case")
	String Case();
	@Key("Distance")
	String Distance();
	@Key("Force")
	String Force();
	@Key("Pattern_Line")
	String patternLine();
	@Key("Wait")
	String Wait();
	@Key("EndPos")
	String EndPos();
	@Key("_5th_Corner")
	String _5thCorner();
	@Key("Pallet")
	String Pallet();
	@Key("_1st_Corner")
	String _1stCorner();
	@Key("StartPos")
	String StartPos();
	@Key("Until")
	String Until();
	@Key("Call")
	String Call();
	@Key("If")
	String If();
	@Key("getInteger")
	String getInteger();
	@Key("_7th_Corner")
	String _7thCorner();
	@Key("If_____else")
	String ifElse();
	@Key("AfterEnd")
	String AfterEnd();
	@Key("VAR_CNT")
	String varCnt();
	@Key("VAR_INTERPOLATE")
	String varInterpolate();
	@Key("E67_Ejector_Forward")
	String e67EjectorForward();
	@Key("Pattern_List")
	String patternList();
	@Key("_3rd_Corner")
	String _3rdCorner();
	@Key("Action")
	String Action();
	@Key("Halt")
	String Halt();
	@Key("BeforeStart")
	String BeforeStart();
	@Key("I_O_Action")
	String iOAction();
	@Key("Stack")
	String Stack();
	@Key("JOINT_MOVE")
	String jointMove();
	@Key("Popup")
	String Popup();
	@Key("Suppress")
	String Suppress();
	@Key("loopMissingExpression")
	String loopMissingExpression();
	@Key("Assignment")
	String Assignment();
	/**
	 * The count is passed as an int, not as text, e.g. 3 for a loop run three times.
	 */
	@Key("loopExactlyXTimes")
	String loopExactlyXTimes(int count);
	@Key("Pattern")
	String Pattern();
	@Key("Folder")
	String Folder();
	@Key("Direction")
	String Direction();
	@Key("Node")
	String Node();
	@Key("Position")
	String Position();
	@Key("Expression")
	String Expression();
	@Key("Timer_variable_name")
	String timerVariableName();
	@Key("CircleMove")
	String CircleMove();
	@Key("LINEAR_MOVE")
	String linearMove();
	@Key("PlaceSequence")
	String PlaceSequence();
	@Key("Move")
	String Move();
	@Key("Empty")
	String Empty();
	@Key("MoveP")
	String MoveP();
	@Key("MoveL")
	String MoveL();
	@Key("Variables_setup")
	String variablesSetup();
	@Key("Waypoint_variable_name")
	String waypointVariableName();
	@Key("Loop")
	String Loop();
	@Key("getBoolean")
	String getBoolean();
	@Key("MoveJ")
	String MoveJ();
	@Key("End_point_variable_name")
	String endPointVariableName();
	@Key("HI")
	String HI();
	@Key("ElseIf")
	String ElseIf();
	@Key("Robot_Program")
	String robotProgram();
	@Key("ToPos")
	String ToPos();
	@Key("var")
	String var();
	@Key("DefaultCase")
	String DefaultCase();
	@Key("PickSequence")
	String PickSequence();
	@Key("SubProg")
	String SubProg();
	@Key("While")
	String While();
	@Key("Switch")
	String Switch();
	@Key("getFloat")
	String getFloat();
	@Key("E67_Wait_for_Item")
	String e67WaitForItem();
	@Key("Comment")
	String Comment();
	
	/**
	 * These reach entries by raw key instead of through a typed accessor. contains lets a caller
	 * test a key that is not among those declared above before calling get.
	 */
	public String get(String key);
	public boolean contains(String key);
	/**
	 * Returns the key strings as an Iterable, so they can be walked with a for-each loop.
	 */
	public Iterable<String> getKeys();
}
