/*
 * Builds reflection-based JSON adapters: for a requested type token it collects every non-excluded
 * field of the class and its superclasses into a name-keyed map, then passes that map, with the
 * result of this.a.a(typeToken), to a new s. Field names come from annotation c when present,
 * otherwise from the naming object b_4. Exclusion is asked of c twice per field, once with each
 * flag value. Primitive types get null, interfaces get an empty map, and a JSON name claimed twice
 * throws.
 */
package com.google.gson.jpush.internal.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class q implements com.google.gson.jpush.am
{
  private static final String z;
  final com.google.gson.jpush.internal.f a;
  private final com.google.gson.jpush.j b_4;
  private final com.google.gson.jpush.internal.s c;
  
  // XOR-decodes the string constant with a five-step key
  static
  {
    char[] chars = "".toCharArray();
    int length = chars.length;
    int index = 0;
    if (length <= 1 || length > index)
    {
      do
      {
        int keyIndex = index;
        char[] buffer = chars;
        for (;;)
        {
          char ch = buffer[index];
          int key;
          switch (keyIndex % 5)
          {
          case 0: 
            key = 56;
            break;
          case 1: 
            key = 125;
            break;
          case 2: 
            key = 111;
            break;
          case 3: 
            key = 51;
            break;
          default: 
            key = 25;
            break;
          }
          buffer[index] = (char) (key ^ ch);
          index = keyIndex + 1;
          if (length != 0) {
            break;
          }
          buffer = chars;
          keyIndex = index;
          index = length;
        }
      } while (length > index);
    }
    z = new String(chars).intern();
  }
  
  public q(com.google.gson.jpush.internal.f constructors, com.google.gson.jpush.j naming, com.google.gson.jpush.internal.s exclusions)
  {
    this.a = constructors;
    this.b_4 = naming;
    this.c = exclusions;
  }
  
  /**
   * Annotation b on the field is tried first: if present and g.a yields a non-null adapter, that
   * wins; otherwise the context supplies one for the field's token.
   */
  static com.google.gson.jpush.al access$7100(q factory, com.google.gson.jpush.k context, Field field,
      com.google.gson.jpush.a.a_2 typeToken)
  {
    com.google.gson.jpush.annotations.b annotation = field.getAnnotation(com.google.gson.jpush.annotations.b.class);
    com.google.gson.jpush.al adapter;
    if (annotation != null)
    {
      adapter = g.a(factory.a, context, typeToken, annotation);
      if (adapter != null) {
        return adapter;
      }
    }
    adapter = context.a(typeToken);
    return adapter;
  }
  
  /**
   * Without annotation c the single name comes from the naming object; with it, a() comes first
   * and each entry of b() follows in order, so the first name is the primary one.
   */
  private List<String> a(Field field)
  {
    com.google.gson.jpush.j naming = this.b_4;
    com.google.gson.jpush.annotations.c annotation = field.getAnnotation(com.google.gson.jpush.annotations.c.class);
    List<String> names = new LinkedList<>();
    
    if (annotation == null)
    {
      names.add(naming.a(field));
      return names;
    }
    
    names.add(annotation.a());
    for (String alternate : annotation.b()) {
      names.add(alternate);
    }
    return names;
  }
  
  private Map<String, t> a(com.google.gson.jpush.k context, com.google.gson.jpush.a.a_2<?> typeToken, Class<?> rawType)
  {
    Map<String, t> fields = new LinkedHashMap<>();
    
    // Interfaces have no instance fields to bind, so they get an empty map.
    if (rawType.isInterface()) {
      return fields;
    }
    
    Type declaredType = typeToken.b();
    // Walks from the requested class up through each superclass, stopping at Object, so inherited
    // fields are bound too; the LinkedHashMap keeps the order found, subclass fields first.
    while (rawType != Object.class) {
      Field[] declaredFields = rawType.getDeclaredFields();
      for (Field field : declaredFields) {
        // A field is kept if either flag value leaves it unexcluded, and both results are stored
        // on its entry.
        boolean includedWhenTrue = a(field, true);
        boolean includedWhenFalse = a(field, false);
        if ((includedWhenTrue) || (includedWhenFalse))
        {
          // setAccessible lets private fields be read and written through reflection.
          field.setAccessible(true);
        
          Type fieldType = com.google.gson.jpush.internal.b.a(typeToken.b(), rawType, field.getGenericType());
        
          List<String> names = a(field);
          
          t previous = null;
          for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            // only the first name keeps the first flag
            if (i != 0) {
              includedWhenTrue = false;
            }
            com.google.gson.jpush.a.a_2 fieldToken = com.google.gson.jpush.a.a_2.a(fieldType);
            boolean fieldTypeFlag = com.google.gson.jpush.internal.af.a(fieldToken.a());
            r bound = new r(this, name, includedWhenTrue, includedWhenFalse, context, field, fieldToken, fieldTypeFlag);
          
            t replaced = fields.put(name, bound);
            // Only the first collision is remembered: with names "x" then "y", where "x" was
            // already mapped, previous stays the earlier "x" entry.
            previous = previous == null ? replaced : previous;
          }
          
          // A name already mapped by another field, or repeated within one field's own names, is
          // an error; the message joins the declared type, constant z and the earlier entry's g.
          if (previous != null) {
            throw new IllegalArgumentException(declaredType + z + previous.g);
          }
        }
      }
      // Before moving up, the token is rebuilt from the superclass's generic type as seen from the
      // current class, and rawType follows it.
      typeToken = com.google.gson.jpush.a.a_2.a(com.google.gson.jpush.internal.b.a(typeToken.b(), rawType,
          rawType.getGenericSuperclass()));
      rawType = typeToken.a();
    }
    
    return fields;
  }
  
  private boolean a(Field field, boolean flag)
  {
    com.google.gson.jpush.internal.s exclusions = this.c;
    return (!exclusions.a(field.getType(), flag)) && (!exclusions.a(field, flag));
  }
  
  @Override
  public final <T> com.google.gson.jpush.al<T> a(com.google.gson.jpush.k context, com.google.gson.jpush.a.a_2<T> typeToken)
  {
    Class<? super T> rawType = typeToken.a();
    
    // Primitive classes are not assignable to Object, so an int or boolean token gets null here.
    if (!Object.class.isAssignableFrom(rawType)) {
        return null;
    }

    com.google.gson.jpush.internal.ae constructor = this.a.a(typeToken);
    
    return new s<T>(constructor, a(context, typeToken, rawType), (byte) 0);
  }
}
