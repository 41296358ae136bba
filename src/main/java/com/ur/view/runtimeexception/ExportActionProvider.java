/*
 * Supplies export actions for attachments, with a fresh instance on every get(). Each
 * ExportAttachmentAction is built with a FlipManager taken from its provider at that moment. It is
 * then passed to LockActionCreator along with the REPORT_EXPORT privilege, so the returned action
 * is tied to that privilege. The caller still has to call setAttachment on the result before the
 * action runs.
 */
package com.ur.view.runtimeexception;

import com.ur.i18n.TextResource;
import com.ur.log.ExportAction;
import com.ur.polyscope.filemanager.FilePersistence;
import com.ur.polyscope.security.LockActionCreator;
import com.ur.polyscope.security.LockableRestrictedPoint;
import com.ur.polyscope.security.Privileges;
import com.ur.swing.FlipManagerProvider;
import com.ur.swing.InterceptableAction;
import com.ur.swing.taskprogress.TaskMonitor;

import javax.inject.Inject;
import javax.inject.Provider;

public class ExportActionProvider implements Provider<ExportAction> {
    private final FilePersistence filePersistence;
    private final LockActionCreator actionForPrivilegeDecorator;
    private final Privileges privileges;
    private final FlipManagerProvider flipManagerProvider;
    private final TaskMonitor taskMonitor;
    private final TextResource textResource;

    @Inject
    public ExportActionProvider(FilePersistence filePersistence, LockActionCreator actionForPrivilegeDecorator, Privileges privileges,
                                FlipManagerProvider flipManagerProvider, TaskMonitor taskMonitor, TextResource textResource) {
        this.filePersistence = filePersistence;
        this.actionForPrivilegeDecorator = actionForPrivilegeDecorator;
        this.privileges = privileges;
        this.flipManagerProvider = flipManagerProvider;
        this.taskMonitor = taskMonitor;
        this.textResource = textResource;
    }

    @Override
    public ExportAction get() {
        InterceptableAction result = new ExportAttachmentAction(filePersistence, flipManagerProvider.get(), taskMonitor, textResource);
        // The cast requires lockWithPrivilege to return an object that implements ExportAction;
        // any other type throws ClassCastException here.
        return (ExportAction) actionForPrivilegeDecorator.lockWithPrivilege(result, privileges.getPrivilege(LockableRestrictedPoint.REPORT_EXPORT));
    }
}
