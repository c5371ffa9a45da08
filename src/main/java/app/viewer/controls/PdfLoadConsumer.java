package app.viewer.controls;

public class PdfLoadConsumer implements g.a.r.b_2<g.a.p.b_2> {
    public final ViewerTabFragment fragment;

    public PdfLoadConsumer(ViewerTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(g.a.p.b_2 disposable) {
        // Progress is shown only when the disposable is non-null, f() is false and a dialog
        // exists.
        if (disposable != null && !disposable.f() && fragment.progressDialog != null) {
            fragment.showProgressDialog();
        }
    }
}
