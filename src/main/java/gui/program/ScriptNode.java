/*
 * Program node that writes script code either from a single expression (LINE_TYPE) or from the
 * text of a script file (FILE_TYPE). Older serialized nodes may hold the legacy fields expr or
 * scriptCodeString instead of expressionBranchNode, so handleObsolete converts them the first time
 * the expression is needed. In file mode the text is cached in loadedFileContents alongside a
 * changed flag: setLoadedFileContents raises the flag, while readFile and a successful save clear
 * it. generateScriptCode saves a changed cache to disk, then copies the file (or the cache) line
 * by line into the writer.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.expression.Expression;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.field.ExpressionNodeProperty;
import com.ur.util.logging.Log;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.ScriptCard;
import gui.tools.LanguagePack;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.Collection;

import javax.inject.Inject;

public class ScriptNode extends AbstractProgramNode implements Cloneable, ExpressionNodeProperty, CommandPanelProvider
{
	private static final long serialVersionUID = 154L;

	public enum Type { LINE_TYPE, FILE_TYPE };
	
	/**
	 * Decides which source isUndefined, toString and generateScriptCode use; a new node starts as
	 * a single line.
	 */
	private Type scriptType = Type.LINE_TYPE;
		
	private ExpressionBranchNode expressionBranchNode = null;
	
	// Legacy fields, converted into expressionBranchNode by handleObsolete()
	@SuppressWarnings("deprecation")
	private Expression expr = null;
	private String scriptCodeString = null;

	private File scriptFile = null;
	/**
	 * Null until contents are first set; clone copies the buffer rather than sharing it.
	 */
	private StringBuffer loadedFileContents = null;
	private boolean loadedFileContentHasChanged = false;
	
	@Inject
	ScriptNode()
	{
		setNodeTypeName(LanguagePack.getCommandNamesResource().Script());
	}

	@CompoundProgramChange
	public void setAndReadFile(File file)
	{
		setFile(file);
		readFile();
	}
	
	public void readFile()
	{
		// Cleared first so a failed read also leaves the flag false.
		setLoadedFileContentHasChanged(false);
		if(scriptFile == null)
		{
			// With no file, the cache is emptied; an empty text with no file does not raise the
			// flag.
			setLoadedFileContents("");
			setLoadedFileContentHasChanged(false);
			return;
		}

		StringBuffer fileData = new StringBuffer();
		try
		{
			BufferedReader input = new BufferedReader(new FileReader(scriptFile));
			try
			{
				String line = null; //not declared within while loop
				while(( line = input.readLine()) != null )
				{
					// readLine strips line terminators, so each line is rejoined with "\n"; a file
					// holding "a\r\nb" is cached as "a\nb\n".
					fileData.append(line);
					fileData.append("\n");
				}
				// setLoadedFileContents raises the flag whenever a file is set, so it is cleared
				// right after to mark the cache as matching the disk.
				setLoadedFileContents(fileData.toString());
				setLoadedFileContentHasChanged(false);
			}
			finally
			{
				input.close();
			}
		}
		catch(IOException e)
		{
			// On failure the cache keeps whatever it held before.
			Log.error("Failed to read the script file: " + scriptFile.getPath());
			setLoadedFileContentHasChanged(false);
		}
	}
	
	public Type getType() {
		return scriptType;
	}

	@ProgramNodeChange
	public void setType(Type scriptType)
	{
		this.scriptType = scriptType;
		textHasChanged();
	}

	public ExpressionBranchNode getExpression() {
		handleObsolete();
		return expressionBranchNode;
	}

	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setExpression(ExpressionBranchNode expr) {
		// Only a different expression is stored and reported as a text change, so setting an equal
		// expression is a no-op.
		if(!EqualsUtil.equals(this.expressionBranchNode, expr)){
			this.expressionBranchNode = expr;
			textHasChanged();
		}
	}

	public File getFile() {
		return scriptFile;
	}

	@ProgramNodeChange
	public void setFile(File file) {
		this.scriptFile = file;
		textHasChanged();
	}

	public String getLoadedFileContents() {
		if(loadedFileContents == null) return "";
		return loadedFileContents.toString();
	}
	
	@ProgramNodeChange
	public void setLoadedFileContents(String scriptContents) {
		if(loadedFileContents == null) loadedFileContents = new StringBuffer();
		// Reuses the existing buffer, replacing its whole content.
		loadedFileContents.replace(0, loadedFileContents.length(), scriptContents);
		textHasChanged();
		// Only empty text with no file counts as unchanged; any other text, even text identical to
		// the file, raises the flag.
		if (scriptFile == null && scriptContents.isEmpty())
		{
		    this.setLoadedFileContentHasChanged(false);
		}
		else
		{
            this.setLoadedFileContentHasChanged(true);
		}
	}

    public boolean isLoadedFileContentChanged() {
        return loadedFileContentHasChanged;
    }

    public void setLoadedFileContentHasChanged(boolean loadedFileContentHasChanged) {
        this.loadedFileContentHasChanged = loadedFileContentHasChanged;
    }

    public boolean saveChangesToFile()
	{
		// Without a file nothing is written and the changed flag is left as it was.
		if(scriptFile == null)
		{
			return false;
		}
		try
		{
		    doSaveChangesToFile();
		}
		catch (IOException ex)
		{
		    return false;
		}
		return true;
	}

	private void doSaveChangesToFile() throws IOException
	{
	    BufferedWriter output = null;
        try
        {
            output = new BufferedWriter(new FileWriter(scriptFile));
            output.write(getLoadedFileContents());
            setLoadedFileContentHasChanged(false);
        }
        catch (IOException ex)
        {
            // Keeps the flag raised so the next generateScriptCode tries the save again.
            setLoadedFileContentHasChanged(true);
            Log.error("Failed to save the script file: " + scriptFile.getPath());
            throw ex;
        }
        finally
        {
            //flush and close both "output" and its underlying FileWriter
            if(output != null)
            {
                output.close();
            }
        }
	}

	@Override
	public ScriptNode clone() {
		handleObsolete();

		ScriptNode clone = (ScriptNode) super.clone();

		// handleObsolete has just ensured the expression is non-null, so it can be deep-cloned
		// here; the File reference is shared.
		clone.expressionBranchNode = this.expressionBranchNode.clone();
		clone.scriptFile = scriptFile;
		if (loadedFileContents == null)
		{
			clone.loadedFileContents = null;
		}
		else
		{
			clone.loadedFileContents = new StringBuffer(this.loadedFileContents);
		}
		return clone;
	}

	private void handleObsolete() {
		// Conversion runs only once, preferring expr, then scriptCodeString, then an empty
		// expression; the legacy fields are cleared afterwards.
		if(expressionBranchNode == null){
			if(expr != null){
				expressionBranchNode = expr.getExpression();
			}else if(scriptCodeString != null){
				expressionBranchNode = new ExpressionBranchNode(scriptCodeString);
			}else{
				expressionBranchNode = new ExpressionBranchNode();
			}
			expr=null;
			scriptCodeString = null;
		}
	}

	@SuppressWarnings("null")
	@Override
	public boolean isUndefined()
	{
		if (scriptType == Type.LINE_TYPE)
		{
			handleObsolete();
			if(expressionBranchNode.getLength() == 0) return true;
			return false;
		}
		else
		{
			if (loadedFileContents == null) return true;
			// Text shorter than three characters is undefined: "a\n" (length 2) is undefined,
			// while "ab\n" (length 3) is defined.
			if (loadedFileContents.length() < 3) return true;
			return false;
		}
	}
	
	@Override
	public String toString()
	{
		if (scriptType == Type.LINE_TYPE)
		{
			handleObsolete();
			StringBuffer s = new StringBuffer();
			expressionBranchNode.generateText(s);
			String text = s.toString();
			// An expression whose text is empty falls through to the plain script name.
			if(!"".equals(text))
			{
				return text;
			}
		}
		else if (scriptType == Type.FILE_TYPE)
		{
			if (scriptFile != null)
			{
				return LanguagePack.getCommandNamesResource().Script() + ": " + scriptFile.getName();
			}
		}
		return LanguagePack.getCommandNamesResource().Script();
	}

	@Override
	public Class<? extends CommandPanel<ScriptNode>> getCardClass() {
		return ScriptCard.class;
	}
	
	@Override
	public ScriptWriter generateScriptCode(ScriptWriter writer)
	{
		scriptBegin(writer);	
		if (scriptType == Type.LINE_TYPE)
		{
			handleObsolete();

			writer.writeProgramLabel(this);
			writer.appendLine(expressionBranchNode.generateScriptCode());
		}
        else if (scriptType == Type.FILE_TYPE)
		{
		    try
		    {
                // Pending edits go to disk first so the file read below matches them; a failed
                // save only returns false, and reading still proceeds.
                if (loadedFileContentHasChanged)
                {
                    saveChangesToFile();
                }

                // With no file this literal line is written, and the cached text is then used as
                // the source.
                if (scriptFile == null)
                {
                    writer.appendLine("ScriptFile is null");
                }

                BufferedReader input = null;
                try
                {
                    //use buffering, reading one line at a time
                    input = new BufferedReader(scriptFile == null ? new StringReader(getLoadedFileContents()) : new FileReader(scriptFile));
                }
                catch (IOException e)
                {
                    // FileReader throws FileNotFoundException, an IOException, when the file is
                    // missing or cannot be opened; the cached text is used instead.
                    System.err.println("File does not exist, using cache..");
                    input = new BufferedReader(new StringReader(getLoadedFileContents()));
                }
                try
                {
                    // The label goes just before the first line, so an empty source produces no
                    // label.
                    boolean labelWritten = false;
                    String line = null; // not declared within while loop
                    while ((line = input.readLine()) != null)
                    {
                        if (!labelWritten)
                        {
                            writer.writeProgramLabel(this);
                            labelWritten = true;
                        }
                        writer.appendLine(line);
                    }
                }
                finally
                {
                    // flush and close both "input" and its underlying reader
                    input.close();
                }
            }
            catch (IOException ex)
            {
                // Read errors are only printed, and the node is still closed with scriptEnd.
                ex.printStackTrace();
            }
		}
		scriptEnd(writer);
		return writer;
	}
	
	@Override
	protected void getInternalProgramEntities(Collection<Object> entities)
	{
		handleObsolete();
		expressionBranchNode.getProgramEntities(entities);
	}

	/**
	 * Converts legacy fields first, then returns whatever the expression reports for the
	 * substitution.
	 */
	protected boolean doSubstituteReference(Object ref, Object newRef)
	{
		handleObsolete();
		return expressionBranchNode.substituteReference(ref, newRef);
	}

}
