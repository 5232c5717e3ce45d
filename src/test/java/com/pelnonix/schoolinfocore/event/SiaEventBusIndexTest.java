/*
 * Checks SiaEventBusIndex both against reflection and against live delivery on a bus built with
 * it. One test scans the compiled classes for @Subscribe methods and requires the index to
 * describe each class exactly. The others register Mockito spies and verify which handlers a post
 * reaches, on which thread, and how sticky replay and subclass registration behave.
 */
package com.pelnonix.schoolinfocore.event;

import com.pelnonix.schoolinfocore.event.content.ResourceSetChangedEvent;
import com.pelnonix.schoolinfocore.event.conversation.ConversationEditedEvent;
import com.pelnonix.schoolinfocore.fragment.MicrositeFragment;
import com.pelnonix.schoolinfocore.fragment.OfflineFragmentBase;
import com.pelnonix.schoolinfocore.fragment.conversation.ChatFragment;
import com.pelnonix.schoolinfocore.fragment.conversation.ConversationsFragment;
import com.pelnonix.schoolinfocore.service.ContentManager;
import com.pelnonix.schoolinfocore.view.NetworkStatusIndicator;
import com.pelnonix.schoolinfocore.view.NoNetworkDialog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

public class SiaEventBusIndexTest {
    static class OfflineFragment extends OfflineFragmentBase {
    }

    private final SiaEventBusIndex index = new SiaEventBusIndex();
    /**
     * build() rather than installDefaultEventBus() gives each test a private bus, because JUnit
     * creates a new instance for every test method, so registrations and sticky events do not leak
     * between tests.
     */
    private final EventBus bus = EventBus.builder().addIndex(index).build();

    @Test
    public void lookupResolvesEveryAnnotatedSubscriberAndNothingElse() throws Exception {
        // The scan covers only the code-source location of SiaEventBusIndex, which must be a
        // directory of class files for the walk to find any of them.
        Path classes = Paths.get(SiaEventBusIndex.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> subscribers;
        try (Stream<Path> files = Files.walk(classes)) {
            // Each path becomes a binary class name by dropping the six characters of .class and
            // turning slashes into dots; for example SiaEventBusIndexTest$OfflineFragment.class
            // becomes a name Class.forName accepts with the $ kept.
            subscribers = files.map(file -> classes.relativize(file).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
                    .map(name -> {
                        try {
                            // Class.forName initialises each class it loads, so the static
                            // initialisers of every scanned class run during this test.
                            return Class.forName(name);
                        } catch (ClassNotFoundException e) {
                            throw new AssertionError(e);
                        }
                    })
                    .filter(type -> Arrays.stream(type.getDeclaredMethods()).anyMatch(m -> m.isAnnotationPresent(Subscribe.class)))
                    .collect(Collectors.toList());
        }
        // Only classes that declare at least one @Subscribe method themselves are counted, so
        // adding or removing such a class changes the expected 60 along with the index.
        assertEquals(60, subscribers.size());
        for (Class<?> type : subscribers) {
            SubscriberInfo info = index.getSubscriberInfo(type);
            assertNotNull(type.getName(), info);
            Set<SubscriberMethod> expected = new HashSet<>();
            for (Method method : type.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null) {
                    // Builds one expected entry per annotated method from the method, its first
                    // parameter type and the annotation's threadMode, priority and sticky values.
                    expected.add(new SubscriberMethod(method, method.getParameterTypes()[0], subscribe.threadMode(), subscribe.priority(), subscribe.sticky()));
                }
            }
            SubscriberMethod[] indexed = info.getSubscriberMethods();
            // Comparing sizes first catches duplicate index entries, which the HashSet comparison
            // on the next line would collapse into one.
            assertEquals(type.getName(), expected.size(), indexed.length);
            assertEquals(type.getName(), expected, new HashSet<>(Arrays.asList(indexed)));
        }
        // OfflineFragment inherits annotated methods but declares none, so the index must have no
        // entry for it.
        assertNull(index.getSubscriberInfo(OfflineFragment.class));
    }

    @Test
    public void deliveryReachesTheNamedHandlersOnTheirThreads() throws Exception {
        MicrositeFragment microsite = spy(new MicrositeFragment());
        ContentManager contentManager = spy(new ContentManager());
        NetworkStatusIndicator indicator = spy(new NetworkStatusIndicator());
        NoNetworkDialog dialog = spy(new NoNetworkDialog());
        AtomicReference<Thread> postingThread = new AtomicReference<>();
        AtomicReference<Thread> backgroundThread = new AtomicReference<>();
        CountDownLatch backgroundDone = new CountDownLatch(1);
        doAnswer(call -> {
            postingThread.set(Thread.currentThread());
            return null;
        }).when(microsite).onNetworkChanged(any());
        // The stub replaces the real body and counts down the latch, so the test can wait for the
        // asynchronous delivery instead of reading the thread too early.
        doAnswer(call -> {
            backgroundThread.set(Thread.currentThread());
            backgroundDone.countDown();
            return null;
        }).when(contentManager).onResourceSetChanged(any());
        bus.register(microsite);
        bus.register(contentManager);
        bus.register(indicator);
        bus.register(dialog);

        NetworkStateChangedEvent networkChanged = new NetworkStateChangedEvent();
        bus.post(networkChanged);
        // This post may return before ContentManager's BACKGROUND handler has run, which is why
        // its thread is read only after the latch.
        bus.post(new ResourceSetChangedEvent());

        assertSame(Thread.currentThread(), postingThread.get());
        // Verifying straight after post relies on the MAIN handlers of indicator and dialog having
        // already run on the test thread.
        verify(indicator).onNetworkChanged(networkChanged);
        verify(dialog).onNetworkStateChanged(networkChanged);
        assertTrue(backgroundDone.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), backgroundThread.get());
    }

    @Test
    public void stickyEventReachesOnlyStickyHandlersDuringRegister() {
        ConversationEditedEvent sticky = new ConversationEditedEvent();
        // postSticky delivers to current subscribers, of which there are none yet, and also stores
        // the event as the latest sticky ConversationEditedEvent.
        bus.postSticky(sticky);
        ChatFragment chat = spy(new ChatFragment());
        ConversationsFragment conversations = spy(new ConversationsFragment());

        bus.register(chat);
        verify(chat).onConversationEdited(sticky);
        bus.register(conversations);
        // ConversationsFragment registers after the same sticky post but must not get the stored
        // event, so its handler for this type has to stay non-sticky; the plain post below still
        // reaches it.
        verify(conversations, never()).onConversationEdited(any());

        ConversationEditedEvent next = new ConversationEditedEvent();
        bus.post(next);
        verify(conversations).onConversationEdited(next);
    }

    @Test
    public void subclassOfOfflineFragmentBaseGetsTheBaseHandlers() {
        OfflineFragment fragment = spy(new OfflineFragment());
        assertNull(index.getSubscriberInfo(OfflineFragment.class));
        assertNotNull(index.getSubscriberInfo(OfflineFragmentBase.class));

        // During register the bus walks up the superclass chain, so the inherited onNoContent is
        // found through OfflineFragmentBase's index entry.
        bus.register(fragment);
        NoContentEvent event = new NoContentEvent();
        bus.post(event);
        verify(fragment).onNoContent(event);
    }
}
