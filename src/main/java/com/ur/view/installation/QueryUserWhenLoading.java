package com.ur.view.installation;

/**
 * This object is called during different stages of the loading process in order to confirm whether the process
 * is continued (or not)
 */
public interface QueryUserWhenLoading {
    /**
     * Show a dialog asking what action to take when the safety settings between the installation file being loaded, and
     * the controller are different.
     *
     * @return true - load the file and apply the safety options
     * false - don't load the file and instead load the last known loaded file (and restore the safety options)
     */
    boolean askToApplySafety();

    /**
     * Ask whether the loaded installation should become the default installation of the currently open program.
     */
    void askToUseInstallationInCurrentProgram();

    /**
     * Show a dialog asking the user if they wish to navigate to the page with the safety errors.
     *
     * @return <code>true</code> if the user wants to navigate to the safety page with errors
     * <code>false</code> otherwise - i.e. no navigation takes place
     */
    boolean askUserToResolveSafetyErrors();
}
