package com.sollatro.mira;

import c.c.c.k.a_2;
import c.c.c.k.b_2;
import c.c.c.k.c_2;

import app.collections.e;

/**
 * Each callback only rejects a null first argument and otherwise does nothing. The String
 * arguments are never read.
 */
public final class MessagesListener implements a_2 {

  @Override
  public void a(b_2 p0) {
    if (p0 == null) {
      e.a("p0");
      throw null;
    }
  }

  @Override
  public void b(b_2 p0, String p1) {
    if (p0 == null) {
      e.a("p0");
      throw null;
    }
  }

  @Override
  public void c(b_2 p0, String p1) {
    if (p0 == null) {
      e.a("p0");
      throw null;
    }
  }

  @Override
  public void a(b_2 p0, String p1) {
    if (p0 == null) {
      e.a("p0");
      throw null;
    }
  }

  @Override
  public void a(c_2 p0) {
    if (p0 == null) {
      e.a("p0");
      throw null;
    }
  }
}
