/*
 * Represents an I/O pin in an expression tree through a PinReference, which is dereferenced to a
 * Pin whenever text, script code or the undefined state is needed. The text is the pin's toString,
 * or the reference key when no pin is found, and getLength and toString reuse that text. Script
 * code is the pin's getter code. When the node is undefined, an error dialog is shown and the
 * reference's toString is returned instead. A node counts as undefined when the reference is
 * undefined, when the pin is an analog pin assigned for tool communication, or when the pin is a
 * resolvable pin that cannot be resolved.
 */
package com.ur.view.domain.program.expression;

import com.ur.i18n.TextResource;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.ResolvablePin;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.expression.ExpressionLeafNode;

import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;

import java.util.Collection;

public class ExpressionIONode extends ExpressionLeafNode
{
    private PinReference reference;
    
    public ExpressionIONode(PinReference pinReference)
    {
        super();
        this.reference = pinReference;
    }
    
    public PinReference getPinReference()
    {
        return reference;
    }
    
    @Override
    public void generateText(StringBuffer s)
    {
        final Pin<?> pin = getPin();
        // Falls back to the reference key, so an expression still shows some text when the pin
        // cannot be dereferenced.
        s.append(pin == null ? reference.getKey() : pin.toString());
    }

    private ErrorMessage undefinedExpression(String expressionText)
    {
        final TextResource textBundle = LanguagePack.getTextResource();
        return new ErrorMessage(textBundle.undefinedexpressionTitle(),
            textBundle.undefinedexpressionMessage(expressionText), 
            textBundle.undefinedexpressionSuggestion());
    }
    
    @Override
    public String generateScriptCode()
    {
        // Checked before asking the pin for getter code, so an undefined node produces the error
        // dialog and plain reference text rather than script code.
        if(isUndefined()){
            LegacyURDialogCreator.showErrorDialog(undefinedExpression(reference.toString()));
            return reference.toString();
        }
        
        // A null pin here surfaces as a NullPointerException, which is rethrown to the caller as
        // an IllegalArgumentException.
        try{
            return getPin().generateGetterScriptCode();
        }catch(NullPointerException e){
            throw new IllegalArgumentException("Unable to process ExpressionIO-node");
        }
    }
    
    @Override
    public int getLength()
    {
        return toString().length();
    }
    
    @Override
    public boolean isUndefined()
    {
        // The checks run in order and stop at the first true one. Both pin checks return false for
        // a null pin, because instanceof is false on null.
        if(reference.isUndefined() || isAnalogUndefined() || isPinUnresolvable()){
            return true;
        }else{
            return false;
        }
    }
    
    private boolean isAnalogUndefined()
    {
        final Pin<?> analogInput = getPin();
        if(analogInput instanceof AnalogIOPin && ((AnalogIOPin)analogInput).isAssignedForToolComm()){
            return true;
        }
        
        return false;
    }
    
    private boolean isPinUnresolvable()
    {
        final Pin<?> pin = getPin();
        if(pin instanceof ResolvablePin){
            return !((ResolvablePin) pin).isResolvable();
        }
        
        return false;
    }
    
    @Override
    public void getProgramEntities(Collection<Object> collection)
    {
        collection.add(reference);
    }
    
    @Override
    public boolean substituteReference(Object original, Object substitute)
    {
        boolean result = false;
        if (reference == original && substitute instanceof PinReference)
        {
            reference = (PinReference)substitute;
            result = true;
        }
        return result;
    }
    
    @Override
    public ExpressionIONode clone()
    {
        // The copy shares the same PinReference instance rather than a duplicate.
        return new ExpressionIONode(reference);
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (o instanceof ExpressionIONode)
        {
            ExpressionIONode other = (ExpressionIONode)o;
            return EqualsUtil.equals(this.reference, other.reference);
        }
        return false;
    }
    
    @Override
    public int hashCode()
    {
        return reference == null ? 0 : reference.hashCode();
    }
    
    /**
     * Builds the text through generateText, so toString, getLength and the displayed text always
     * agree.
     */
    @Override
    public String toString()
    {
        final StringBuffer buffer = new StringBuffer();
        generateText(buffer);
        return buffer.toString();
    }
    
    private Pin<?> getPin()
    {
        return this.reference.dereference();
    }
}
