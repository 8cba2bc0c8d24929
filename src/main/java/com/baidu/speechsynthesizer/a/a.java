/*
 * Keeps a whitelist of speech-synthesis parameter keys and a map of accepted key/value pairs. The
 * map starts with one default entry. a(key, value) stores a pair only if the key is listed and the
 * value is one or two characters long. a() hands back the live map.
 */
package com.baidu.speechsynthesizer.a;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class a
{
  /**
   * Accepted pairs; later puts for the same key overwrite earlier ones.
   */
  private HashMap<String, String> b = new HashMap();
  /**
   * Keys that a(key, value) will accept; any other key returns 1.
   */
  Set<String> a = new HashSet();

  public a()
  {
    this.a.add("lan");
    this.a.add("spd");
    this.a.add("pit");
    this.a.add("vol");
    this.a.add("aue");
    this.a.add("rate");
    this.a.add("per");
    this.a.add("num");
    this.a.add("en");
    this.a.add("sty");
    this.a.add("bcg");
    this.a.add("ter");
    this.a.add("puc");
    this.a.add("tts_thread_priority");
    this.a.add("tts_vocoder_optimization");
    this.a.add("sample_rate");
    this.a.add("custom_synth");
    this.a.add("open_xml");
    // Default thread priority, present even if no caller sets it.
    this.b.put("tts_thread_priority", "5");
  }

  private boolean a(String key)
  {
    return this.a.contains(key);
  }

  private boolean b(String value)
  {
    // "5" and "10" pass, "" and "100" fail; a null value throws NullPointerException here.
    return (value.length() > 0) && (value.length() <= 2);
  }

  // Returns 0 on success, 1 for an unknown key, 2 for a value of invalid length
  public int a(String key, String value)
  {
    if (!a(key))
      return 1;
    if (!b(value))
      return 2;
    this.b.put(key, value);
    return 0;
  }

  public Map<String, String> a()
  {
    // Returns the backing map itself, so callers' changes alter the stored pairs.
    return this.b;
  }
}
