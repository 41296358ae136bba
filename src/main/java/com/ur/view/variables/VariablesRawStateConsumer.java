package com.ur.view.variables;

import java.util.Map;

/**
 * The implementation is supplied. Not public
 */
interface VariablesRawStateConsumer {
    void emit(Map<String, String> variables);
}
