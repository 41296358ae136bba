/*
 * Logs a robot message each time a program starts to play, giving its path below the programs
 * folder and when it was last saved. It subscribes itself as a PlayProgramListener while it is
 * being constructed, and it does its work only in playing().
 */
package com.ur.view.program;

import com.ur.i18n.TextResource;
import com.ur.log.logentry.robotmessage.RobotMessageProducer;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.util.event.EventManager;

import gui.polyscope.SaveProgramService;
import gui.program.FileManagementProgramComponent;
import gui.program.ProgramRootNode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class AddToLogPlayingProgram implements PlayProgramListener {
    private SaveProgramService saveProgramService;
    private TextResource textResource;
    
    
    @Inject
    private AddToLogPlayingProgram(SaveProgramService saveProgramService,
    		EventManager eventManager, TextResource textResource) {
        this.saveProgramService = saveProgramService;
        eventManager.addStrongListener(PlayProgramListener.class, this);
        this.textResource = textResource;
    }

    @Override
	public void preparingPlay(ProgramRootNode program) {
		// no action when preparing to play 
	}

    /**
     * The message combines two parts. The first is the path, or the localized unnamed placeholder
     * for a null program. The second is either the localized last-saved label, a colon and a
     * year-month-day hour:minute:second timestamp, or the localized unsaved text when the save
     * service has no date.
     */
    @Override
    public void playing(ProgramRootNode program, ScriptWriter writer) {

        // filePath
        String filePath;
        if(program != null){
            filePath = getProgramPath(program);
        } else {
            filePath = textResource.placeholderUnnamed();
        }

        // saved date
        String savedDate;
        Date dateLastSaved = saveProgramService.getLastSavedDate();
        if(dateLastSaved != null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // "Last saved: <savedDateString>"
            String lastSaved = textResource.lastSaved();
            String savedDateString = sdf.format(dateLastSaved);
            savedDate = lastSaved + ": " + savedDateString;
        } else {
            // "Unsaved"
            savedDate = textResource.Unsaved();
        }

        String textToLog = textResource.startingProgramLogMessage(filePath, savedDate);
        new RobotMessageProducer().generateAndNotify(textToLog);
    }

    /**
     * Cuts the directory after the first "programs" plus one character, then appends the separator
     * and name: directory /data/programs/demo with name pick gives demo/pick on a '/' system. If
     * "programs" is absent, or ends the path so nothing follows it, only the name is returned;
     * /data/programs/ gives /pick.
     */
    private String getProgramPath(ProgramRootNode program){
        // gets program path relative to the "programs" folder
        // length of "programs" plus the separator that follows it
        final int programsNameLength = "programs".length() + 1;
        // The program must carry a FileManagementProgramComponent with a non-null directory.
        FileManagementProgramComponent fileManagementProgramComponent = program.getComponent(FileManagementProgramComponent.class);
        String path = fileManagementProgramComponent.getProgramDirectory();
        int indexCommingFromProgramsFolder = path.indexOf("programs");
        String finalPath;
        if (indexCommingFromProgramsFolder >= 0 && (indexCommingFromProgramsFolder + programsNameLength) <= path.length()){
            // remove everything up to AND INCLUDING the first occurrence of "programs" and the character after it
            path = path.substring(indexCommingFromProgramsFolder + programsNameLength);
            finalPath = path + File.separatorChar + program.getName();
        }   else  {
            finalPath = program.getName();
        }
        return finalPath;
    }
}
