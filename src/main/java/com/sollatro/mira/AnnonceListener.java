package com.sollatro.mira;

import c.c.c.k.a_2;
import c.c.c.k.b_2;
import c.c.c.k.c_2;

// Child listener that ignores every event.
public final class AnnonceListener implements a_2 {
  /**
   * Kept so Principale has a listener object to register and remove.
   */
  @Override public void a(c_2 error) {}

  @Override public void b(b_2 snapshot, String previousChildName) {}

  @Override public void c(b_2 snapshot, String previousChildName) {}

  @Override public void a(b_2 snapshot, String previousChildName) {}

  @Override public void a(b_2 snapshot) {
  }
}
