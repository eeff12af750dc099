/*
 * Works with ContentTypeDelegate.ContentType values: it takes a predicate over them, lists the
 * available types, sets and reads the current type, and handles a click given an anchor view.
 */
package co.galtefen.alsma.presentation.controllers.delegate.content;

import android.view.View;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

import com.annimon.stream.function.Predicate;

import java.util.List;

/**
 * Switches a screen between its content types (list, grid, map).
 */
public interface IContentTypeDelegate extends IDelegate {
    void setContentTypePredicate(Predicate<ContentTypeDelegate.ContentType> contentTypePredicate);

    void setCurrentContentType(ContentTypeDelegate.ContentType contentType);

    List<ContentTypeDelegate.ContentType> getContentTypes();

    ContentTypeDelegate.ContentType getCurrentContentType();

    void onContentTypeClick(View anchor);
}
