#!/usr/bin/env python3
"""Writes values/public.xml for the resource step: pins each resource that res/ defines to the
value that the R files under SRC_ROOT give it (the value most R files give, where they differ).
Usage: public.py SRC_ROOT RES_DIR OUT_FILE"""
import collections, os, re, sys

src, res, out = sys.argv[1:4]
FIELD = re.compile(r'public static (?:final )?int (\w+) = (-?\d+|0x[0-9a-fA-F]+);')
CLASS = re.compile(r'class R(?:\$(\w+))?\b|static final class (\w+)')
votes = collections.defaultdict(collections.Counter)   # (type id byte, class, name) -> values
for root, _, files in os.walk(src):
    for f in files:
        if not re.fullmatch(r'R(\$\w+|\.\d+)?\.java', f):
            continue
        kind = None
        for line in open(os.path.join(root, f), encoding='utf-8'):
            m = CLASS.search(line)
            if m:
                kind = m.group(1) or m.group(2)
            m = FIELD.search(line)
            if m and kind and kind != 'styleable':
                value = int(m.group(2), 0)
                if value >> 24 != 0x7f:
                    continue
                votes[((value >> 16) & 0xff, kind, m.group(1))][value] += 1
# aapt numbers the types in this order; an entry filed under another type's class is left unpinned
TYPES = ['anim', 'animator', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'font', 'id',
         'integer', 'interpolator', 'layout', 'menu', 'mipmap', 'navigation', 'plurals', 'raw',
         'string', 'style', 'styleable', 'transition', 'xml']
ID_CLASSES = {'id_2', 'Id', 'ViewIds', 'WalletViewId'}
table = {}
for (t, kind, name), c in votes.items():
    kind = 'id' if kind in ID_CLASSES else kind
    if 0 < t <= len(TYPES) and TYPES[t - 1] == kind:
        table.setdefault((kind, name), collections.Counter()).update(c)
table = {k: c.most_common(1)[0][0] for k, c in table.items()}

FILE_TYPES = {'layout', 'drawable', 'anim', 'xml', 'raw', 'mipmap', 'color', 'menu', 'font',
              'animator', 'interpolator'}
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
              'integer': 'integer', 'bool': 'bool', 'array': 'array', 'string-array': 'array',
              'integer-array': 'array', 'plurals': 'plurals', 'attr': 'attr', 'drawable': 'drawable',
              'fraction': 'fraction'}
defined, in_values = set(), set()
for d in os.listdir(res):
    kind = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        path = os.path.join(res, d, f)
        text = open(path, encoding='utf-8').read() if f.endswith('.xml') else ''
        if kind in FILE_TYPES:
            defined.add((kind, f.split('.')[0]))
        if kind == 'values':
            for tag, attrs in re.findall(r'<([\w-]+)\s+([^>]*)>', text):
                name = re.search(r'\bname="([^"]+)"', attrs)
                if not name:
                    continue
                if tag == 'item':
                    t = re.search(r'\btype="(\w+)"', attrs)
                    if t:
                        defined.add((t.group(1), name.group(1)))
                        in_values.add((t.group(1), name.group(1)))
                elif tag in VALUE_TAGS and not name.group(1).startswith('android:'):
                    defined.add((VALUE_TAGS[tag], name.group(1)))
        for name in re.findall(r'@\+id/(\w+)', text):
            defined.add(('id', name))
# an id that only layouts give (@+id) is declared here too: Debian's aapt checks public symbols,
# and references that come before the layout line giving the id, before it reads the layouts
lines, used = [f'  <item type="id" name="{n}" />' for k, n in sorted(defined - in_values) if k == 'id'], set()
for kind, name in sorted(defined):
    value = table.get((kind, name.replace('.', '_')))
    # Debian's aapt gives attr type 1 and refuses it any other: attrs, and anims (type 1 in the R files), stay unpinned
    if value is not None and value not in used and kind not in ('attr', 'anim'):
        used.add(value)
        lines.append(f'  <public type="{kind}" name="{name}" id="0x{value:08x}" />')
os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
