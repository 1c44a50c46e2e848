/*
 * Drives DownloadFileActivity against a local DropboxContentServer that serves the temporary
 * folder, by redirecting every https URL in the JVM to that server. Each test writes a small PDF
 * and a text file under docs/, saves a token, clears the cached Dropbox client, starts the screen
 * with a name, path and rev, and waits until the progress panel hides. The tests check where the
 * file lands in Downloads, which viewer or screen starts, the toast shown on failure, and how many
 * download requests reach the server. They also check that a stored copy is reused, that a
 * transfer cut short is fetched again in full, and that nothing is fetched without a token.
 */
package com.ixrerel.pdfutility.cloud.dropbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ixrerel.pdfutility.stubs.DropboxContentServer;
import com.ixrerel.pdfutility.ui.Main2Activity;
import com.ixrerel.pdfutility.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DownloadFileActivityTest {
    /**
     * The system property holding the server's port; system properties are shared by the whole
     * JVM, so they survive Robolectric loading this class again.
     */
    private static final String PORT = "dropbox.stand-in.port";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private DropboxContentServer server;
    private File pdf, txt;

    /**
     * The SDK only speaks HTTPS to Dropbox's hosts: for this JVM every https URL opens
     * http://127.0.0.1:<port> with the same path instead. The factory can be set once per JVM, and
     * Robolectric loads this class again per sandbox, so the port lives in a system property.
     */
    private static void routeHttpsTo(int port) {
        // Whether the factory is already in place is read before the port is overwritten: the
        // first call installs it, and later calls only change the port.
        boolean installed = System.getProperty(PORT) != null;
        System.setProperty(PORT, String.valueOf(port));
        // URL.setURLStreamHandlerFactory throws an Error if called a second time in the same JVM,
        // so this return keeps later calls from reaching it.
        if (installed) return;
        // Returning null for any protocol other than https leaves those protocols on the JVM's
        // built-in handlers.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                return openConnection(u, Proxy.NO_PROXY);
            }

            @Override
            protected URLConnection openConnection(URL u, Proxy p) throws IOException {
                // getFile keeps the path and query and drops the original host; the port is read
                // on each connection, so a test can point later connections elsewhere by changing
                // the property.
                return new URL("http", "127.0.0.1", Integer.getInteger(PORT), u.getFile()).openConnection(p);
            }
        });
    }

    @Before
    public void setUp() throws IOException {
        File docs = folder.newFolder("docs");
        pdf = new File(docs, "a.pdf");
        // A minimal PDF header and end marker; the tests only compare these bytes, they never
        // parse them.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        txt = new File(docs, "b.txt");
        Files.write(txt.toPath(), "plain text".getBytes(StandardCharsets.US_ASCII));
        // The server serves this root, so the path "/docs/a.pdf" names the file written above.
        server = new DropboxContentServer(folder.getRoot());
        routeHttpsTo(server.getPort());
        // A saved token is what lets the screen start a download; withoutTokenNothingIsFetched
        // clears it again.
        new SessionManager(context).saveDropboxAccessToken("token");
        ReflectionHelpers.setStaticField(DropboxClientFactory.class, "sDbxClient", null); // a new process
        // As on a device, Downloads lies under external storage (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps the roots it read first, but each test has a new external storage folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the screen from its own getIntent with the server's rev for the file and takes it
     * through create, start and resume.
     */
    private DownloadFileActivity start(File file, String path) {
        return Robolectric.buildActivity(DownloadFileActivity.class, DownloadFileActivity.getIntent(
                context, file.getName(), path, DropboxContentServer.rev(file))).setup().get();
    }

    /** Idles the main looper until the background download reports back to the screen (within a minute). */
    private static Intent awaitStarted(DownloadFileActivity activity) throws InterruptedException {
        // 1200 rounds of 50 ms add up to about a minute; the download runs off the main thread, so
        // each round idles the main looper to run whatever it has posted back.
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.binding.rlDownloadingPDFInfo.getVisibility() == View.GONE) break;
            Thread.sleep(50);
        }
        // Fails here if the minute ran out before the panel was hidden.
        assertEquals(View.GONE, activity.binding.rlDownloadingPDFInfo.getVisibility());
        // Null when nothing was started, which the error tests assert.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static File downloaded(String name) {
        // Downloads lies under external storage because of the setting made in setUp.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    @Test
    public void pdfIsDownloadedIntoDownloadsAndOpensInTheViewer() throws Exception {
        DownloadFileActivity activity = start(pdf, "/docs/a.pdf");
        Intent viewer = awaitStarted(activity);

        assertEquals(Main2Activity.class.getName(), viewer.getComponent().getClassName());
        File saved = downloaded("a.pdf");
        // The viewer receives the absolute path of the saved copy, and that copy must hold the
        // same bytes as the served file.
        assertEquals(saved.getAbsolutePath(), viewer.getStringExtra(Main2Activity.EXTRA_FILE_PATH));
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(saved.toPath()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherTypeOpensThroughTheFileProviderAndIsNotFetchedTwice() throws Exception {
        Intent view = awaitStarted(start(txt, "/docs/b.txt"));

        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The content URI must come from the app's FileProvider authority, and the flags must be
        // exactly the read grant.
        assertEquals("com.ixrerel.pdfutility.lite.fileprovider", view.getData().getAuthority());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());
        // Reading through the content resolver shows that the provider maps the URI back to the
        // downloaded bytes.
        try (InputStream in = context.getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals(Files.readAllBytes(txt.toPath()), in.readAllBytes());
        }
        assertEquals(1, server.getDownloadRequests());

        // Started a second time with the same name and rev, the screen hands out the same URI
        // while the server's count stays at 1, so the copy already in Downloads is reused.
        Intent again = awaitStarted(start(txt, "/docs/b.txt"));
        assertEquals(view.getData(), again.getData());
        assertEquals(1, server.getDownloadRequests());
    }

    @Test
    public void missingFileShowsAnError() throws Exception {
        // The rev belongs to a.pdf but the path names no file; the request reaches the server and
        // fails.
        DownloadFileActivity activity = start(pdf, "/docs/missing.pdf");

        assertNull(awaitStarted(activity));
        assertEquals(1, server.getDownloadRequests());
        assertEquals("An error has occurred", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherTypeWithNoAppToOpenItSaysSo() throws Exception {
        // With checkActivities on, Robolectric rejects an intent that no installed activity can
        // handle, as on a device with no viewer for plain text.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        DownloadFileActivity activity = start(txt, "/docs/b.txt");

        assertNull(awaitStarted(activity));
        assertEquals("No app found to open this file", ShadowToast.getTextOfLatestToast());
        // The file is still saved to Downloads before the screen finds no app to open it.
        assertArrayEquals(Files.readAllBytes(txt.toPath()), Files.readAllBytes(downloaded("b.txt").toPath()));
    }

    @Test
    public void aDownloadThatBreaksOffIsFetchedAgainInFull() throws Exception {
        // Port 0 picks a free loopback port; the socket answers one connection and then closes.
        try (ServerSocket breaking = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(PORT, String.valueOf(breaking.getLocalPort()));
            new Thread(() -> {
                try (Socket socket = breaking.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                    while (!request.readLine().isEmpty()) ;
                    // The head of the file in one chunk, then the connection drops.
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n"
                            + "Content-Type: application/octet-stream\r\nDropbox-API-Result: {\"name\":\"a.pdf\","
                            + "\"id\":\"id:1\",\"client_modified\":\"2026-01-01T00:00:00Z\",\"server_modified\":"
                            + "\"2026-01-01T00:00:00Z\",\"rev\":\"" + DropboxContentServer.rev(pdf) + "\",\"size\":"
                            + pdf.length() + "}\r\n\r\n5\r\n%PDF-\r\n").getBytes(StandardCharsets.US_ASCII));
                } catch (IOException ignored) {
                }
            }).start();
            // A head of 5 bytes (chunk size 5) against a declared size of the whole file must end
            // in the error toast, with no viewer started.
            assertNull(awaitStarted(start(pdf, "/docs/a.pdf")));
            assertEquals("An error has occurred", ShadowToast.getTextOfLatestToast());
        }

        // Later connections go back to the real server, because the handler reads the port each
        // time it connects.
        System.setProperty(PORT, String.valueOf(server.getPort()));
        assertEquals(Main2Activity.class.getName(), awaitStarted(start(pdf, "/docs/a.pdf")).getComponent().getClassName());
        // The broken attempt went to the other socket, so this single request shows that the file
        // was fetched again in full and that the short copy was not kept.
        assertEquals(1, server.getDownloadRequests());
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(downloaded("a.pdf").toPath()));
    }

    @Test
    public void withoutTokenNothingIsFetched() throws Exception {
        // With the token cleared, one idle is enough because no background download is expected:
        // the panel hides, nothing starts and the server sees no request.
        new SessionManager(context).saveDropboxAccessToken(null);
        DownloadFileActivity activity = start(pdf, "/docs/a.pdf");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.binding.rlDownloadingPDFInfo.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, server.getDownloadRequests());
    }
}
