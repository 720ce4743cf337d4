/*
 * Converts a Source value into a Target; Request uses it to turn raw responses into results.
 */
package com.cyvovel.ark.request.parser;

public abstract class ResultParser<Source, Target> {
    public abstract Target parse(Source source);
}
