#!/usr/bin/env python3
"""placeholders.py: writes plain values resources (strings, colours, dimens, ids, styles, anims) and
placeholder drawables for every R.<type>.<name> that the project's code (src/main + src/pending)
uses and that no resource file in src/main/res nor an AAR defines. Run in the repo root after
`mvn -o -q generate-sources`. Output: src/main/res/values/{strings,colors,dimens,ids,styles}.xml,
src/main/res/drawable/*.png|xml, src/main/res/anim/*.xml (only files it writes itself)."""
import os, re, struct, zlib, hashlib, subprocess
GEN_MARK = b'genres-placeholder'
os.chdir(subprocess.check_output(['git', 'rev-parse', '--show-toplevel'], text=True).strip())
REF = re.compile(r'\bR\.(string|color|dimen|id|drawable|style|anim)\.([A-Za-z0-9_]+)')
used = set()
for root in ('src/main/java', 'src/pending/java'):
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(('.java', '.kt')) and not re.fullmatch(r'R(\$\w+|\.\d+)?\.java', f):
                used |= set(REF.findall(open(os.path.join(d, f), encoding='utf-8', errors='replace').read()))
MINE = ['src/main/res/values/' + f for f in ('strings.xml', 'colors.xml', 'dimens.xml', 'ids.xml', 'styles_generated.xml', 'drawables.xml')]
# remove what an earlier run wrote, then see what the project's own resource files define
for d, _, fs in os.walk('src/main/res'):
    for f in fs:
        p = os.path.join(d, f)
        if p in MINE or (f.endswith('.xml') and 'generated placeholder' in open(p, encoding='utf-8', errors='replace').read(300)) \
                or (f.endswith('.png') and GEN_MARK in open(p, 'rb').read()):
            os.remove(p)
defined = set()
def scan(res):
    for d in os.listdir(res):
        kind = d.split('-')[0]
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            text = open(p, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
            if kind != 'values':
                defined.add((kind, f.split('.')[0]))
            for tag, attrs in re.findall(r'<([\w-]+)\s+([^>]*)>', text):
                m = re.search(r'\bname="([^"]+)"', attrs)
                if not m or kind != 'values':
                    continue
                t = re.search(r'\btype="(\w+)"', attrs)
                t = t.group(1) if tag == 'item' and t else tag.replace('string-array', 'array')
                defined.add((t, m.group(1).replace('.', '_')))
            for n in re.findall(r'@\+id/(\w+)', text):
                defined.add(('id', n))
scan('src/main/res')
for d in os.listdir('target/aapt/res'):
    scan(os.path.join('target/aapt/res', d))
todo = sorted(x for x in used if x not in defined)
def words(name):
    w = re.sub(r'_+', ' ', name).strip()
    return (w[:1].upper() + w[1:]) if w else name
def colour(name):
    n = name.lower()
    for key, val in (('transparent', '#00000000'), ('white', '#FFFFFFFF'), ('black', '#FF000000'),
                     ('red', '#FFE53935'), ('green', '#FF2E7D32'), ('orange', '#FFFF7D41'),
                     ('blue', '#FF1E88E5'), ('yellow', '#FFFDD835'), ('gray', '#FF9E9E9E'),
                     ('grey', '#FF9E9E9E'), ('divider', '#FFE0E0E0'), ('line', '#FFE0E0E0'),
                     ('bg', '#FFF5F5F5'), ('background', '#FFF5F5F5'), ('text', '#FF333333')):
        if key in n:
            return val
    return '#FF%06X' % (int(hashlib.md5(name.encode()).hexdigest()[:6], 16) & 0x7F7F7F)
def dimen(name):
    nums = re.findall(r'(\d+)', name)
    size = nums[-1] if nums else '8'
    unit = 'sp' if re.search(r'text|font|size_sp|_sp', name.lower()) else 'dp'
    return size + unit
def png(rgb):
    w = h = 24
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def chunk(t, data):
        return struct.pack('>I', len(data)) + t + data + struct.pack('>I', zlib.crc32(t + data) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'tEXt', b'Comment\x00' + GEN_MARK) + chunk(b'IEND', b''))
HEAD = '<?xml version="1.0" encoding="utf-8"?>\n<!-- generated placeholder: plain values for names the code uses -->\n<resources>\n'
def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')
out = {'string': [], 'color': [], 'dimen': [], 'id': [], 'style': [], 'drawable': []}
os.makedirs('src/main/res/drawable', exist_ok=True); os.makedirs('src/main/res/anim', exist_ok=True)
for kind, name in todo:
    if kind == 'string':
        out[kind].append(f'    <string name="{name}">{esc(words(name))}</string>')
    elif kind == 'color':
        out[kind].append(f'    <color name="{name}">{colour(name)}</color>')
    elif kind == 'dimen':
        out[kind].append(f'    <dimen name="{name}">{dimen(name)}</dimen>')
    elif kind == 'id':
        out[kind].append(f'    <item type="id" name="{name}" />')
    elif kind == 'style':
        parent = ''
        if 'dialog' in name.lower():
            parent = ' parent="Theme.AppCompat.Light.Dialog"'
        elif 'theme' in name.lower() or 'activity' in name.lower():
            parent = ' parent="Theme.AppCompat.Light.NoActionBar"'
        out[kind].append(f'    <style name="{name}"{parent} />')
    elif kind == 'drawable':
        c = colour(name)
        if not re.fullmatch(r'[a-z0-9_]+', name):   # a file can't carry this name: a colour drawable
            out[kind].append(f'    <drawable name="{name}">{c}</drawable>')
        elif 'selector' in name.lower():
            open(f'src/main/res/drawable/{name}.xml', 'w').write(
                '<?xml version="1.0" encoding="utf-8"?>\n<!-- generated placeholder: one solid shape a state -->\n'
                '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
                '    <item android:state_enabled="false"><shape><solid android:color="#FFBDBDBD" /></shape></item>\n'
                f'    <item android:state_pressed="true"><shape><solid android:color="#FF424242" /></shape></item>\n'
                f'    <item><shape><solid android:color="{c}" /></shape></item>\n</selector>\n')
        else:
            p = f'src/main/res/drawable/{name}.png'
            v = int(c[3:], 16)
            open(p, 'wb').write(png(((v >> 16) & 255, (v >> 8) & 255, v & 255)))
    elif kind == 'anim' and re.fullmatch(r'[a-z0-9_]+', name):
        fade = ('0.0', '1.0') if 'in' in name.lower().split('_') or name.lower().endswith('in') else ('1.0', '0.0')
        open(f'src/main/res/anim/{name}.xml', 'w').write(
            '<?xml version="1.0" encoding="utf-8"?>\n<!-- generated placeholder: a plain fade -->\n'
            f'<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200"\n'
            f'    android:fromAlpha="{fade[0]}" android:toAlpha="{fade[1]}" />\n')
files = {'string': 'strings.xml', 'color': 'colors.xml', 'dimen': 'dimens.xml', 'id': 'ids.xml', 'style': 'styles_generated.xml', 'drawable': 'drawables.xml'}
for kind, f in files.items():
    open('src/main/res/values/' + f, 'w').write(HEAD + '\n'.join(out[kind]) + '\n</resources>\n')
print({k: len(v) for k, v in out.items()}, 'drawables', sum(1 for k, _ in todo if k == 'drawable'), 'anims', sum(1 for k, _ in todo if k == 'anim'))
