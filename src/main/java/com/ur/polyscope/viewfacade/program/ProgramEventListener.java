/*
 * Listener of program life-cycle events: new program, program saved, installation replaced. The
 * Template turns each event into a call of its own method, so a listener overrides only those it needs.
 */
package com.ur.polyscope.viewfacade.program;

import com.ur.polyscope.program.ProgramRootNode;

import java.io.File;

/**
 * The three overloads differ only in the data sent with the event; the Template routes the
 * root-node and file forms back to the one-argument dispatch unless a hook needs that data.
 */
public interface ProgramEventListener {

    void handleProgramEvent(ProgramEventType evt);

    void handleProgramEvent(ProgramEventType evt, ProgramRootNode rootNode);

    void handleProgramEvent(ProgramEventType evt, File file);

    abstract class Template implements ProgramEventListener {

        @Override
        public void handleProgramEvent(ProgramEventType evt) {
            // Events without a case here (POST_POST_NEW_PROGRAM, PRE_PROGRAM_SAVE,
            // CLEANUP_CONTRIBUTION_VIEWS) fall to default and are ignored, so a listener cannot
            // hear them through this form.
            switch (evt) {
            case PRE_NEW_PROGRAM:
                onPreNewProgram();
                break;
            case POST_NEW_PROGRAM:
                onPostNewProgram();
                break;
            case POST_PROGRAM_SAVE:
                onPostProgramSave();
                break;
            case PRE_NEW_INSTALLATION:
                onPreNewInstallation();
                break;
            case POST_NEW_INSTALLATION:
                onPostNewInstallation();
                break;
            case LOAD_PROGRAM_FAILED:
                onLoadProgramFailed();
                break;
            default:
                break;
            }
        }

        @Override
        public void handleProgramEvent(ProgramEventType evt, ProgramRootNode rootNode) {
            // Only POST_POST_NEW_PROGRAM passes the root node on; any other event drops it, so
            // POST_NEW_PROGRAM sent with a node still ends in onPostNewProgram.
            if (evt == ProgramEventType.POST_POST_NEW_PROGRAM) {
                onPostPostNewProgram(rootNode);
            } else {
                handleProgramEvent(evt);
            }
        }

        @Override
        public void handleProgramEvent(ProgramEventType evt, File file) {
            // The file is not passed on: the event is dispatched by its type alone.
            handleProgramEvent(evt);
        }

        /**
         * The hooks do nothing by default, so a subclass that overrides none of them ignores every
         * event.
         */
        public void onPreNewProgram() {
        }

        public void onPostNewProgram() {
        }

        public void onPostPostNewProgram(ProgramRootNode programRootNode) {
        }

        public void onPostProgramSave() {
        }

        public void onPreNewInstallation() {
        }

        public void onPostNewInstallation() {
        }

        public void onLoadProgramFailed() {
        }
    }
}
