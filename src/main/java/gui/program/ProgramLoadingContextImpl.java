/*
 * Holds a process-wide flag telling whether a program is being loaded; because the field is
 * static, all instances share it, writes are serialized on a shared lock, and reads go through the
 * volatile field without locking.
 */
package gui.program;

import com.ur.polyscope.program.ProgramLoadingContext;

import javax.inject.Singleton;

@Singleton
public class ProgramLoadingContextImpl implements ProgramLoadingContext {

    private static final Object sync = new Object();
    private static volatile boolean isLoading;

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void setLoading(boolean isLoading) {
        synchronized (sync) {
            ProgramLoadingContextImpl.isLoading = isLoading;
        }
    }
}
