/*
 * Callback whose onSuccess and onFailure do nothing, so subclasses only implement onTaggedResult,
 * which pairs the result with a tag.
 */
package com.pelvalix.wlkt.callback2;

public abstract class TaggedCallback<Result, Tag> implements Callback<Result> {
    public abstract void onTaggedResult(Result result, Tag tag);

    @Override
    public void onSuccess(Result result){}

    @Override
    public void onFailure(String errMsg, Exception exception){}
}
