/*
 * Base for requests that build their params and turn a raw response R into Rsp through a parser
 * made once in the constructor.
 */
package com.cyvovel.ark.request;

import com.cyvovel.ark.request.error.ParserException;
import com.cyvovel.ark.request.parser.ResultParser;
import com.cyvovel.ark.net.model.Response;
import com.cyvovel.ark.net.model.Tagged;

public abstract class Request<P extends Tagged, R extends Response<?>, Rsp> {
    private ResultParser<R, Rsp> resultParser;

    public Request() {
        // createParser runs during construction, before subclass field initializers, so it must
        // not rely on subclass state.
        resultParser = createParser();
    }

    public abstract P createParams();

    protected abstract ResultParser<R, Rsp> createParser();

    public void onResponse(Rsp response) {}

    public Rsp parse(R result) throws ParserException {
        if (resultParser == null) throw new ParserException("result parser is null");

        return resultParser.parse(result);
    }
}
