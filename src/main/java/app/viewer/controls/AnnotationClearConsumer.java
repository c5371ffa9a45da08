package app.viewer.controls;

public class AnnotationClearConsumer implements g.a.r.b_2<g.a.p.b_2> {
    public final AnnotationListFragment fragment;

    public AnnotationClearConsumer(AnnotationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(g.a.p.b_2 disposable) {
        // Clearing on subscription keeps a reload from appending to entries left over from the
        // previous load.
        this.fragment.allAnnotations.clear();
    }
}
