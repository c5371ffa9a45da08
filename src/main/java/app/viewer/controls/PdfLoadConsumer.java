package app.viewer.controls;

public class PdfLoadConsumer implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {
    public final ViewerTabFragment fragment;

    public PdfLoadConsumer(ViewerTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(io.reactivex.disposables.Disposable disposable) {
        // Progress is shown only when the disposable is non-null, not disposed and a dialog
        // exists.
        if (disposable != null && !disposable.isDisposed() && fragment.progressDialog != null) {
            fragment.showProgressDialog();
        }
    }
}
