/*
 * Supplies the entries for an expression function chooser. The first part is a fixed list of
 * built-in script function templates, split into groups by a separator marker. The second part is
 * the functions contributed by URCaps, fetched from URCapFunctionService on every call. URCap
 * functions are grouped under a heading made of the URCap's name and vendor, and each is rendered
 * as "name(<arg>,...)", the same placeholder style the built-in templates use.
 */
package gui.tools;

import com.ur.view.polyscope.urcap.URCapFunction;
import com.ur.view.polyscope.urcap.URCapFunctionService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ExpressionFunctionComboBoxContent {
	
	private final URCapFunctionService urCapFunctionService;

	/**
	 * An entry equal to this marks a boundary between groups rather than a function.
	 */
	public static final String SEPARATOR = "--";
	
	/**
	 * Templates show each argument to fill in as an angle-bracketed placeholder. SEPARATOR entries
	 * split them into pose math, robot state, force, conversion and port-read groups.
	 */
	private static final String[] FUNCTION_NAMES = {
		"pose_add(<pose1>,<pose2>)",
		"pose_sub(<pose_to>,<pose_from>)",
		"pose_trans(<pose_from>,<pose_to>)",
		"pose_inv(<pose>)",
		"interpolate_pose(<pose_from>,<pose_to>,<alpha>)",
		"pose_dist(<pose_from>,<pose_to>)",
		SEPARATOR,
		"get_actual_tcp_pose()",
		"get_actual_joint_positions()",
		"get_inverse_kin(<pose>)",
		"get_target_tcp_pose()",
		"get_target_tcp_speed()",
		"get_target_joint_positions()",
		"get_target_joint_speeds()",
		SEPARATOR,
		"force()",
		"get_tcp_force()",
		SEPARATOR,
		"integer_to_binary_list(<integer>)",
		"binary_list_to_integer(<list>)",
		"d2r(<deg>)",
		"r2d(<rad>)",
		SEPARATOR,
		"read_port_bit(<address>)",
		"read_port_register(<address>)"
	};

	@Inject
	public ExpressionFunctionComboBoxContent(URCapFunctionService urCapFunctionService) {
		this.urCapFunctionService = urCapFunctionService;
	}

	public String getSeparator() {
		return SEPARATOR;
	}
	
	/**
	 * Returns the static array itself, so every caller gets the same instance.
	 */
	public String[] getFunctionNames() {
		return FUNCTION_NAMES;
	}
	
	/**
	 * The LinkedHashMap keeps headings in the order their first function appears. Because
	 * UrCapHeading compares by name and vendor, functions of the same URCap collect in one list in
	 * service order. Example: functions a and b from URCap X and c from Y give {X: [a(), b()], Y:
	 * [c()]}.
	 */
	public Map<UrCapHeading, List<String>> getUrCapVendorFunctionMap() {
	    Map<UrCapHeading, List<String>> UrCapVendorFunctionMap = new LinkedHashMap<UrCapHeading, List<String>>();

	    Collection<URCapFunction> urCapFunctions = urCapFunctionService.getFunctions();
	    for (URCapFunction capFunction : urCapFunctions) {
	        UrCapHeading urCapHeading = new UrCapHeading(
	        		capFunction.getURCapInformation().getName(),
	        		capFunction.getURCapInformation().getVendor());
	        List<String> functions = UrCapVendorFunctionMap.get(urCapHeading);

	        if(functions == null) {
	            functions = new ArrayList<String>();
	        }
	        
	        functions.add(createCapFunctionWithParameters(capFunction));
	        // The put matters only for a newly created list; for an existing list it stores the
	        // same list again.
	        UrCapVendorFunctionMap.put(urCapHeading, functions);
	    }
	    
	    return UrCapVendorFunctionMap;
	}

	/**
	 * Example: name "move" with arguments ["p", "", null, "v"] gives "move(<p>,<v>)"; a null or
	 * empty argument list gives "move()".
	 */
	private String createCapFunctionWithParameters(URCapFunction urCapFunction) {
	    String functionName = urCapFunction.getName();

	    List<String> args = urCapFunction.getArguments();
	    if (args == null || args.isEmpty()) {
	        functionName += "()";
	        return functionName;
	    } 
	    
	    functionName += "(";
        // Records whether any "<arg>," was appended, so the trailing comma is cut only in that
        // case. If every argument is null or empty, the string stays "name(" until ")" is added,
        // giving "name()".
        boolean addedParameters = false;
	    for (String arg : args) {
	        if (arg != null && !arg.isEmpty()) {
		        functionName += "<" + arg + ">,";
		        addedParameters = true;
	        }
	    }
	    
	    functionName = addedParameters ? functionName.substring(0, functionName.length() - 1) : functionName;
	    functionName += ")";

	    return functionName;
	}
	
	/**
	 * Key for grouping URCap functions. Title and vendor must be non-null, since equals and
	 * hashCode call methods on both.
	 */
	@Deprecated
	public class UrCapHeading {
		private final String title;
		private final String vendor;
		
		public UrCapHeading(String title, String vendor) {
			this.title = title;
			this.vendor = vendor;
		}
		
		public String getTitle() {
			return title;
		}
		
		public String getVendor() {
			return vendor;
		}
		
		@Override
		public boolean equals(Object other) {
			if(!(other instanceof UrCapHeading)) {
				return false;
			}
			
			UrCapHeading that = (UrCapHeading) other;
			if(this.title.equals(that.getTitle()) && this.vendor.equals(that.getVendor())) {
				return true;
			}
			
			return false;
		}
		
		/**
		 * Combines the same two fields that equals compares, so equal headings hash equally, as
		 * HashMap lookup requires.
		 */
		@Override
		public int hashCode() {
			int hashCode = 1;
	        hashCode = hashCode * 37 + this.title.hashCode();
	        hashCode = hashCode * 37 + this.vendor.hashCode();
	        return hashCode;
	    }
	}
}
