/*
 * Empties the fragment's allAnnotations list each time accept runs; the Disposable passed in is
 * not read, so the call only resets that shared list.
 */
package app.viewer.controls;

public class AnnotationClearConsumer implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {
    public final AnnotationListFragment fragment;

    public AnnotationClearConsumer(AnnotationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(io.reactivex.disposables.Disposable disposable) {
        this.fragment.allAnnotations.clear();
    }
}
