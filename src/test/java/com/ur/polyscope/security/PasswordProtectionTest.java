/*
 * Checks that PasswordManager keeps a password per lock in a file, so that a new instance over the
 * same file reloads it, and that the file text never holds the plain password. The first test
 * writes, reloads and clears the general password. The second wires Privileges, LockActionCreator
 * and a GoToEnterPassword whose dialogs are replaced by a queue of typed answers and a counter. It
 * then checks that a locked action runs only after the right answer, and that once the privilege
 * is unlocked it runs without asking again.
 */
package com.ur.polyscope.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.security.Privilege;
import com.ur.swing.FlipManager;
import com.ur.swing.InterceptableAction;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PasswordProtectionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPasswordIsKeptOnlyAsAHashAndCheckedPerLock() throws IOException {
        File file = new File(folder.getRoot(), "passwords");
        new PasswordManager(file).setPassword(PasswordManager.Lock.GENERAL, "secret");

        // A new instance over the same file proves the password was written out and not only held
        // in memory.
        PasswordManager reloaded = new PasswordManager(file);
        assertTrue(reloaded.isPasswordCorrect(PasswordManager.Lock.GENERAL, "secret"));
        // Only the case differs here, so the check is case-sensitive.
        assertFalse(reloaded.isPasswordCorrect(PasswordManager.Lock.GENERAL, "Secret"));
        // Setting GENERAL leaves SAFETY undefined, and an undefined lock accepts no password, not
        // even the general one.
        assertFalse(reloaded.isPasswordDefined(PasswordManager.Lock.SAFETY));
        assertFalse(reloaded.isPasswordCorrect(PasswordManager.Lock.SAFETY, "secret"));
        // The whole file, read as UTF-8 text, must not contain the plain password.
        assertFalse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("secret"));

        // An empty string clears the lock: after a reload it is undefined, and with no general
        // password EDIT_PROGRAM is ALLOWED.
        reloaded.setPassword(PasswordManager.Lock.GENERAL, "");
        assertFalse(new PasswordManager(file).isPasswordDefined(PasswordManager.Lock.GENERAL));
        assertEquals(LockablePrivilegeLevel.ALLOWED,
                new Privileges(new PasswordManager(file)).getPrivilege(LockableRestrictedPoint.EDIT_PROGRAM).getLevel());
    }

    @Test
    public void aLockedActionAsksForThePasswordAndRunsOnlyWhenItIsGiven() throws IOException {
        PasswordManager passwordManager = new PasswordManager(new File(folder.getRoot(), "passwords"));
        passwordManager.setPassword(PasswordManager.Lock.GENERAL, "secret");
        Privilege<LockablePrivilegeLevel> privilege = new Privileges(passwordManager).getPrivilege(LockableRestrictedPoint.INSTALLATION);
        // With the general password set, INSTALLATION starts LOCKED.
        assertEquals(LockablePrivilegeLevel.LOCKED, privilege.getLevel());

        // The fake dialog hands out these answers in order: first a wrong one, then the right one.
        final Deque<String> typed = new ArrayDeque<String>(Arrays.asList("wrong", "secret"));
        final AtomicInteger wrongPasswordShown = new AtomicInteger();
        // The overrides replace both dialogs: askForPassword polls the queue, which yields null
        // once it is empty, and showWrongPassword only counts.
        GoToEnterPassword enterPassword = new GoToEnterPassword(passwordManager, null) {
            @Override
            String askForPassword(PasswordManager.Lock lock) {
                return typed.poll();
            }

            @Override
            void showWrongPassword(PasswordManager.Lock lock) {
                wrongPasswordShown.incrementAndGet();
            }
        };
        final AtomicInteger runs = new AtomicInteger();
        InterceptableAction action = new LockActionCreator(enterPassword).lockWithPrivilege(new InterceptableAction.Default() {
            @Override
            public void doActionPerformed(ActionEvent actionEvent) {
                runs.incrementAndGet();
            }

            @Override
            public FlipManager getFlipManager() {
                return null;
            }
        }, privilege);

        // The first run polls "wrong", so the wrong-password message is shown once and the wrapped
        // action does not run.
        action.actionPerformed(null);
        assertEquals(0, runs.get());
        assertEquals(1, wrongPasswordShown.get());
        // The second run polls "secret", which unlocks the privilege and runs the action.
        action.actionPerformed(null);
        assertEquals(1, runs.get());
        assertEquals(LockablePrivilegeLevel.ALLOWED, privilege.getLevel());
        // With the privilege now ALLOWED, the action runs directly; the empty queue shows that
        // both answers were used.
        action.actionPerformed(null);
        assertEquals(2, runs.get());
        assertTrue(typed.isEmpty());
    }
}
