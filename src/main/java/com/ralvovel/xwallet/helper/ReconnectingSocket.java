/*
 * Keeps one WebSocket to the push endpoint alive and passes each text frame to a MessageCallback
 * on the main thread. init prepares the SocketClient and listener and must run before connect;
 * after that the listener drives everything. An open or an incoming message arms a one-shot
 * heartbeat timer, while a failure or a server close tears down timers and the tagged call and
 * arms a reconnect timer. Shared fields hold the live socket, the two timer disposables, pending
 * message observers and the retry state, and close() turns reconnection off.
 */
package com.ralvovel.xwallet.helper;

import com.ralvovel.xwallet.utils.DebugLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;

public class ReconnectingSocket {

    /**
     * Starts at 10 s, is raised to 30 s from the seventh consecutive retry, and is reset to 10 s
     * by any incoming message.
     */
    private long reconnectDelay = 10000L;
    private long heartbeatInterval = 25000L;
    /**
     * Set false only by close(); every reconnect path checks it, including the reconnect timer
     * when it fires.
     */
    private boolean shouldReconnect = true;

    private WebSocket webSocket;
    private Disposable reconnectDisposable;
    private Disposable heartbeatDisposable;
    private MessageCallback messageCallback;
    private SocketClient socketClient;
    private SocketListener listener;
    /**
     * Holds observers for messages not yet delivered; cancelAll clears it, dropping any still
     * queued.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    //重连次数
    private int retryCount = 0;

    private void createListener() {
        listener = new SocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                DebugLogger.logInfo("连接成功....");
                ReconnectingSocket.this.webSocket = webSocket;
                startHeartbeat();
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                DebugLogger.logInfo("关闭websock连接服务...");
                // Completes the close the server started, then releases timers and the tagged call
                // before deciding on a retry.
                webSocket.close(1000, null);
                cancelAll();
                closeConnection();
                if (shouldReconnect) {
                    // Counting from 0, retries 1 to 6 keep the current delay and the seventh and
                    // later switch it to 30 s. retryCount is reset only in onMessage, not onOpen,
                    // so a connection that opens but never receives a message keeps counting.
                    if (retryCount <= 5) {
                        retryCount += 1;
                        scheduleReconnect();
                    } else {
                        reconnectDelay = 30000;
                        retryCount += 1;
                        scheduleReconnect();
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                DebugLogger.logInfo("服务器推送的消息：" + text);
                // Restarting the heartbeat resets only the timers; pending message observers are
                // kept.
                startHeartbeat();
                // A received message shows the link works, so the backoff returns to its starting
                // values.
                retryCount = 0;
                reconnectDelay = 10000L;
                // Each message gets its own observer, registered in disposables so cancelAll can
                // stop it; the observer removes itself once it completes or fails.
                io.reactivex.observers.DisposableObserver<String> observer = new io.reactivex.observers.DisposableObserver<String>() {
                    @Override
                    public void onNext(String message) {
                        messageCallback.onMessage(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposables.delete(this);
                        messageCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        disposables.delete(this);
                    }
                };
                disposables.add(observer);

                // The emission runs on an io thread and is observed on the Android main thread, so
                // messageCallback is always invoked on the main thread.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        emitter.onNext(text);
                        emitter.onComplete();
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);

            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                DebugLogger.logInfo("连接出现了异常...");
                DebugLogger.logInfo(t.getLocalizedMessage());
                DebugLogger.logInfo(t.toString());
                cancelAll();
                closeConnection();
                if (shouldReconnect) {
                    // Same retry counting and delay rules as in onClosing.
                    if (retryCount <= 5) {
                        retryCount += 1;
                        scheduleReconnect();
                    } else {
                        reconnectDelay = 30000;
                        retryCount += 1;
                        scheduleReconnect();
                    }
                }
            }
        };
    }

    /**
     * Replaces any pending heartbeat and cancels a pending reconnect, then arms a single 25 s
     * timer. The timer does not repeat, so a heartbeat frame goes out only when 25 s pass after
     * open or after the last message.
     */
    private void startHeartbeat() {
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
        }
        if (reconnectDisposable != null && !reconnectDisposable.isDisposed()) {
            reconnectDisposable.dispose();
        }
        Observable.timer(heartbeatInterval, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        heartbeatDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        DebugLogger.logInfo("心跳模式启动了");
                        // Uses the socket stored by onOpen; this timer is started only from onOpen
                        // and onMessage.
                        webSocket.send("2");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * cancelAll first clears any earlier heartbeat, reconnect timer and queued messages, so at
     * most one reconnect timer is pending.
     */
    private void scheduleReconnect() {
        cancelAll();
        Observable.timer(reconnectDelay, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        reconnectDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        DebugLogger.logInfo("启动重新连接");
                        // Checked again at fire time because close() may have run during the
                        // delay; the stale call is cancelled before a fresh connect.
                        if (shouldReconnect) {
                            closeConnection();
                            connect();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //创建连接
    public void connect() {
        DebugLogger.logInfo("开始进行连接....");
        // Requires init to have set socketClient and listener; each call opens a new socket from
        // the same prepared request.
        socketClient.connect(listener);
    }


    public void closeConnection() {
        DebugLogger.logInfo("关闭上一次连接....");
        socketClient.cancelExisting();
    }

    //关闭
    public void close() {
        // Both branches stop reconnection and cancel timers; only a socket stored by onOpen also
        // gets a close frame.
        if (webSocket != null) {
            shouldReconnect = false;
            cancelAll();
            webSocket.close(1000, null);
        } else {
            shouldReconnect = false;
            cancelAll();
            DebugLogger.logInfo("The WebSokcet not open");
        }
    }

    //初始化
    public void init(MessageCallback messageCallback) {
        DebugLogger.logInfo("初始化连接信息,等待连接....");

        SocketClient socketClient = new SocketClient();
        this.messageCallback = messageCallback;
        // prepare builds the request once here, so the ticket and token read now are reused by
        // every later connect.
        this.socketClient = socketClient.prepare();
        createListener();
    }


    /**
     * Disposes the heartbeat and reconnect timers if they are live and disposes every pending
     * message observer; with nothing pending it only skips the logs.
     */
    public void cancelAll() {
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
            DebugLogger.logInfo("关闭了心跳");
        }
        if (reconnectDisposable != null && !reconnectDisposable.isDisposed()) {
            reconnectDisposable.dispose();
            DebugLogger.logInfo("关闭重连");
        }

        if (disposables != null && disposables.size() > 0) {
            disposables.clear();
            DebugLogger.logInfo("清空消息队列");
        }
    }
}
