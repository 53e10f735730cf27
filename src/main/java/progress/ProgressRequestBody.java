package progress;

import android.os.Handler;
import android.os.Message;

import app.callback.ErrorHandlingObserver;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a RequestBody and reports upload progress as a percentage to the listener through a
 * Handler.
 */
public final class ProgressRequestBody<T> extends RequestBody {

    public RequestBody body;
    public ErrorHandlingObserver<T> listener;
    public BufferedSink sink;

    public ProgressRequestBody(RequestBody body, ErrorHandlingObserver<T> listener) {
        this.body = body;
        this.listener = listener;
    }

    // arg1 carries the total length, arg2 the bytes written so far
    public Handler progressHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            listener.onProgress((int) (((double) msg.arg2 / (double) msg.arg1) * 100));
        }
    };

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A plain Buffer is written through without progress reporting
        if (sink instanceof Buffer) {
            body.writeTo(sink);
        } else {
            // Each call wraps its own sink, so a body written again (a retry) goes to the new
            // request and counts from zero.
            this.sink = Okio.buffer(wrapSink(sink));
            body.writeTo(this.sink);
            // The flush pushes buffered bytes through the counting sink before writeTo returns.
            this.sink.flush();
        }
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {

            long bytesWritten = 0;
            long totalBytes = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if (totalBytes == 0) {
                    // The length is read on the first write only.
                    totalBytes = contentLength();
                }
                bytesWritten += byteCount;
                Message msg = Message.obtain();
                msg.arg1 = (int)totalBytes;
                msg.arg2 = (int)bytesWritten;
                progressHandler.sendMessage(msg);
            }
        };
    }
}
