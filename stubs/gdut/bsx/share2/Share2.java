// Stand-in for the unserved share2 library: starts the system share sheet (ACTION_SEND chooser).
package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Share2 {
    private final Builder builder;

    private Share2(Builder builder) {
        this.builder = builder;
    }

    /** Opens the system chooser with a file stream or a text. */
    public void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(builder.contentType == null ? "*/*" : builder.contentType);
        if (builder.fileUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, builder.fileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (builder.text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, builder.text);
        }
        builder.activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static class Builder {
        private final Activity activity;
        private String contentType;
        private Uri fileUri;
        private String text;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri uri) {
            this.fileUri = uri;
            return this;
        }

        public Builder setTextContent(String text) {
            this.text = text;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
