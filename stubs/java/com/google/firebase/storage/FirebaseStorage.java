/*
 * Stand-in for Firebase Storage, which the registry does not serve: a bucket over a local folder
 * that the system property bucket.dir names (by default the sample data in stubs/bucket). Its
 * download URLs point at a small HTTP server on this machine's loopback that serves the files.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    final File root;
    private HttpServer server;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        File root = new File(System.getProperty("bucket.dir", "stubs/bucket")).getAbsoluteFile();
        // A changed bucket.dir gives a new instance and stops the old instance's server, whereas
        // Firebase keeps one instance per app and bucket.
        if (instance == null || !instance.root.equals(root)) {
            if (instance != null && instance.server != null) instance.server.stop(0);
            instance = new FirebaseStorage(root);
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    /** The URL that the file at path is served at; the server starts with the first one. */
    synchronized Uri downloadUrl(String path) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", this::serve);
            server.start();
        }
        InetSocketAddress address = server.getAddress();
        // A plain http URL on loopback with no access token, unlike Firebase's https download
        // URLs.
        return Uri.parse("http://" + address.getHostString() + ":" + address.getPort() + "/" + Uri.encode(path, "/"));
    }

    private void serve(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath());
        try {
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.sendResponseHeaders(200, file.length());
            Files.copy(file.toPath(), exchange.getResponseBody());
        } finally {
            exchange.close();
        }
    }
}
