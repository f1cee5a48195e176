/*
 * Routes navigation events to the NavigationEngine held in the base class's c field; kind chooses
 * both the cast applied to the event and the work done. Kinds 0, 1, 4 and 5 forward a Location to
 * processLocation: kind 0 also marks updateTracker pending, and kind 4 first records precise
 * fixes. Kind 17 stores a new state and signals the change, and kinds 12 and 13 build bc_2
 * messages for the engine's eventSink. The kind given to the constructor must match eventClass,
 * because a casts each event to the type that kind expects, and a mismatch fails with
 * ClassCastException.
 */
package com.google.android.apps.gmm.location.navigation;

import android.location.Location;

import com.google.android.libraries.navigation.internal.afb.bb_2;
import com.google.android.libraries.navigation.internal.afb.bc_2;
import com.google.android.libraries.navigation.internal.afb.bd_2;
import com.google.android.libraries.navigation.internal.de.aa_2;
import com.google.android.libraries.navigation.internal.de.ai_2;
import com.google.android.libraries.navigation.internal.de.as;
import com.google.android.libraries.navigation.internal.de.at_2;
import com.google.android.libraries.navigation.internal.de.au_2;
import com.google.android.libraries.navigation.internal.de.av_2;
import com.google.android.libraries.navigation.internal.de.aw_2;
import com.google.android.libraries.navigation.internal.hc.aq_2;
import com.google.android.libraries.navigation.internal.hf.l;

import java.util.concurrent.TimeUnit;

public final class NavigatorEventHandler extends l {
    /**
     * Set once in the constructor and read on every event; it alone selects the branch taken in a.
     */
    private final int kind;

    /**
     * engine and dispatcher go to the base class with a null fourth argument; engine comes back
     * through c and is cast to NavigationEngine in every branch.
     */
    public NavigatorEventHandler(int kind, Class eventClass, NavigationEngine engine, aq_2 dispatcher) {
        super(eventClass, engine, dispatcher, null);
        this.kind = kind;
    }

    @Override
    protected final void a(com.google.android.libraries.navigation.internal.hh.a_2 event) {
        switch(this.kind) {
            // Kind 0 takes a q_2 event; after processLocation, updateTracker gets setPending when
            // it is present, and a null tracker simply ends the call.
            case 0:
                NavigationEngine engine = (NavigationEngine) this.c;
                engine.processLocation(((com.google.android.libraries.navigation.internal.de.q_2) event).a);
                if (engine.updateTracker != null) {
                    engine.updateTracker.setPending();
                    return;
                }
                break;
            // Kind 1 passes the a_2 event's a straight to processLocation with no other state
            // change.
            case 1:
                ((NavigationEngine) this.c).processLocation(((com.google.android.libraries.navigation.internal.de.a_2) event).a);
                return;
            case 2:
                NavigationEngine engine2 = (NavigationEngine) this.c;
                com.google.android.libraries.navigation.internal.de.t_2 tVar = (com.google.android.libraries.navigation.internal.de.t_2) event;
                return;
            case 3:
                NavigationEngine engine3 = (NavigationEngine) this.c;
                aw_2 awVar = (aw_2) event;
                return;
            case 4:
                NavigationEngine engine4 = (NavigationEngine) this.c;
                Location loc = ((com.google.android.libraries.navigation.internal.de.o_2) event).a;
                // A timestamp of 0 is skipped. Accuracy must be present and strictly under 1.5, so
                // 1.5 itself does not count; 1,500,000,000 ns is stored as 1500 ms.
                // processLocation runs for every location, precise or not.
                long time = loc.getElapsedRealtimeNanos();
                // Remembers the time of the last high-accuracy fix.
                if (time != 0 && loc.hasAccuracy() && loc.getAccuracy() < 1.5f) {
                    engine4.lastPreciseFixMillis = TimeUnit.NANOSECONDS.toMillis(time);
                }
                engine4.processLocation(loc);
                return;
            // Kind 5 does the same for an s_2 event.
            case 5:
                ((NavigationEngine) this.c).processLocation(((com.google.android.libraries.navigation.internal.de.s_2) event).a);
                return;
            case 6:
                NavigationEngine engine6 = (NavigationEngine) this.c;
                com.google.android.libraries.navigation.internal.de.y_2 y2Var = (com.google.android.libraries.navigation.internal.de.y_2) event;
                return;
            case 7:
                NavigationEngine engine7 = (NavigationEngine) this.c;
                ai_2 aiVar = (ai_2) event;
                return;
            case 8:
                NavigationEngine engine8 = (NavigationEngine) this.c;
                at_2 atVar = (at_2) event;
                throw null;
            case 9:
                NavigationEngine engine9 = (NavigationEngine) this.c;
                au_2 auVar = (au_2) event;
                throw null;
            case 10:
                NavigationEngine engine10 = (NavigationEngine) this.c;
                av_2 avVar = (av_2) event;
                engine10.refreshState();
                throw null;
            case 11:
                NavigationEngine engine11 = (NavigationEngine) this.c;
                as asVar = (as) event;
                com.google.android.libraries.navigation.internal.aal.aq_2.k(engine11.stateProvider.get());
                throw null;
            // Kind 12 sends a bc_2 whose e is the event's a and whose d is a d_2 holding the
            // event's b in c, marked by bit 1; c = 8 goes with that payload.
            case 12:
                NavigationEngine engine12 = (NavigationEngine) this.c;
                com.google.android.libraries.navigation.internal.de.g_2 dVar = (com.google.android.libraries.navigation.internal.de.g_2) event;
                bd_2 sink = engine12.eventSink;
                bb_2 builder = (bb_2) bc_2.a.q();
                // Every field write on a builder here is preceded by the I() check, with w()
                // called when it returns false, in the same order LocationReporter uses.
                if (!builder.b.I()) {
                    builder.w();
                }
                bc_2 msg = (bc_2) builder.b;
                msg.b = 1 | msg.b;
                msg.e = dVar.a;
                com.google.android.libraries.navigation.internal.afb.c_2 vBuilder = (com.google.android.libraries.navigation.internal.afb.c_2) com.google.android.libraries.navigation.internal.afb.d_2.a.q();
                if (!vBuilder.b.I()) {
                    vBuilder.w();
                }
                com.google.android.libraries.navigation.internal.afb.d_2 vMsg = (com.google.android.libraries.navigation.internal.afb.d_2) vBuilder.b;
                vMsg.b = 1 | vMsg.b;
                vMsg.c = dVar.b;
                if (!builder.b.I()) {
                    builder.w();
                }
                bc_2 msg2 = (bc_2) builder.b;
                msg2.d = (com.google.android.libraries.navigation.internal.afb.d_2) vBuilder.u();
                msg2.c = 8;
                // The sink receives the builder itself, not a built message like the one
                // LocationReporter passes to its host.
                sink.a(builder);
                return;
            case 13:
                NavigationEngine engine13 = (NavigationEngine) this.c;
                com.google.android.libraries.navigation.internal.ct.a_2 event13 = (com.google.android.libraries.navigation.internal.ct.a_2) event;
                // Events whose m() is i.c or i.d send nothing and fall out through the break.
                if (event13.m() != com.google.android.libraries.navigation.internal.cw.i.c && event13.m() != com.google.android.libraries.navigation.internal.cw.i.d) {
                    bd_2 sink13 = engine13.eventSink;
                    bb_2 wrapper = (bb_2) bc_2.a.q();
                    if (!wrapper.b.I()) {
                        wrapper.w();
                    }
                    bc_2 msg3 = (bc_2) wrapper.b;
                    msg3.b = 1 | msg3.b;
                    msg3.e = event13.i();
                    // The x_2 payload holds f() in c (bit 1 of b) and g() in d (bit 2), and c = 5
                    // marks it in the wrapper.
                    com.google.android.libraries.navigation.internal.afb.w_2 data = (com.google.android.libraries.navigation.internal.afb.w_2) com.google.android.libraries.navigation.internal.afb.x_2.a.q();
                    if (!data.b.I()) {
                        data.w();
                    }
                    com.google.android.libraries.navigation.internal.afb.x_2 d2 = (com.google.android.libraries.navigation.internal.afb.x_2) data.b;
                    d2.b = 1 | d2.b;
                    d2.c = event13.f();
                    if (!data.b.I()) {
                        data.w();
                    }
                    com.google.android.libraries.navigation.internal.afb.x_2 d3 = (com.google.android.libraries.navigation.internal.afb.x_2) data.b;
                    d3.b |= 2;
                    d3.d = event13.g();
                    if (!wrapper.b.I()) {
                        wrapper.w();
                    }
                    bc_2 msg4 = (bc_2) wrapper.b;
                    msg4.d = (com.google.android.libraries.navigation.internal.afb.x_2) data.u();
                    msg4.c = 5;
                    sink13.a(wrapper);
                    return;
                }
                break;
            case 14:
                NavigationEngine engine14 = (NavigationEngine) this.c;
                com.google.android.libraries.navigation.internal.de.w_2 wVar = (com.google.android.libraries.navigation.internal.de.w_2) event;
                throw null;
            case 15:
                NavigationEngine engine15 = (NavigationEngine) this.c;
                aa_2 aaVar = (aa_2) event;
                throw null;
            case 16:
                NavigationEngine engine16 = (NavigationEngine) this.c;
                com.google.android.libraries.navigation.internal.al.l lVar = (com.google.android.libraries.navigation.internal.al.l) event;
                throw null;
            // Kind 17 replaces currentState with the event's a.a() before calling onStateChanged,
            // so that call always runs after the field holds the new state.
            case 17:
                NavigationEngine engine17 = (NavigationEngine) this.c;
                engine17.currentState = ((com.google.android.libraries.navigation.internal.tn.a_2) event).a.a();
                engine17.onStateChanged();
                return;
            case 18:
                NavigationEngine engine18 = (NavigationEngine) this.c;
                com.google.android.libraries.navigation.internal.jv.a_2 event18 = (com.google.android.libraries.navigation.internal.jv.a_2) event;
                throw null;
            case 19:
                NavigationEngine engine19 = (NavigationEngine) this.c;
                com.google.android.libraries.navigation.internal.al.f_2 fVar = (com.google.android.libraries.navigation.internal.al.f_2) event;
                throw null;
            default:
                NavigationEngine engine20 = (NavigationEngine) this.c;
                com.google.android.libraries.navigation.internal.bf.a_2 event20 = (com.google.android.libraries.navigation.internal.bf.a_2) event;
                throw null;
        }
    }
}
