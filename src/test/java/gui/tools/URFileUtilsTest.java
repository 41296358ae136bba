/*
 * Checks path helpers on folder names with spaces, brackets and parentheses: relativizing an
 * installation against a temp folder, and resolving ".." with and without a programs folder.
 */
package gui.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class URFileUtilsTest {

    @Test
    public void installationPathsAreRelativizedAndResolvedInFoldersWithSpecialCharacters() {
        assertEquals("cell", URFileUtils.relativizeInstallationPath("/p/job [1]/temp", "/p/job [1]/cell.installation"));
        assertEquals("b", URFileUtils.unrelativizePath("a/../b"));
        assertEquals("/p (1)/y", URFileUtils.unrelativizePathWithProgramsDir("/p (1)/x/../y", "/p (1)"));
    }
}
